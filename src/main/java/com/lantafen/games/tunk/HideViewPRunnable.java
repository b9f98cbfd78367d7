package com.lantafen.games.tunk;

import android.view.View;

final class HideViewPRunnable implements Runnable {

	private HideViewPTask owner;

	HideViewPRunnable(HideViewPTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// An attached animation can keep drawing tonkBadge, so it is cleared first.
		if(owner.activity.tonkBadge.getAnimation() != null) {
			owner.activity.tonkBadge.clearAnimation();
		}
		owner.activity.tonkBadge.setVisibility(View.INVISIBLE);
	}
}
