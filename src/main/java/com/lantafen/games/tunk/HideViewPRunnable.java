package com.lantafen.games.tunk;

import android.view.View;

final class HideViewPRunnable implements Runnable {

	private HideViewPTask owner;

	HideViewPRunnable(HideViewPTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// An attached animation can keep drawing cardViewP, so it is cleared first.
		if(owner.activity.cardViewP.getAnimation() != null) {
			owner.activity.cardViewP.clearAnimation();
		}
		owner.activity.cardViewP.setVisibility(View.INVISIBLE);
	}
}
