package com.lantafen.games.tunk;

import android.view.View;

final class HideViewSRunnable implements Runnable {

	private HideViewSTask owner;

	HideViewSRunnable(HideViewSTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// An attached animation can keep drawing turnBadge, so it is cleared first.
		if(owner.activity.turnBadge.getAnimation() != null) {
			owner.activity.turnBadge.clearAnimation();
		}
		owner.activity.turnBadge.setVisibility(View.INVISIBLE);
	}
}
