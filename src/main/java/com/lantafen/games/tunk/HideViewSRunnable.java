package com.lantafen.games.tunk;

import android.view.View;

final class HideViewSRunnable implements Runnable {

	private HideViewSTask owner;

	HideViewSRunnable(HideViewSTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// An attached animation can keep drawing cardViewS, so it is cleared first.
		if(owner.activity.cardViewS.getAnimation() != null) {
			owner.activity.cardViewS.clearAnimation();
		}
		owner.activity.cardViewS.setVisibility(View.INVISIBLE);
	}
}
