package com.lantafen.games.tunk;

import android.view.View;

final class HideViewRRunnable implements Runnable {

	private HideViewRTask owner;

	HideViewRRunnable(HideViewRTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// Clears any attached animation first, or cardFlyTwo could stay drawn after hiding.
		if(owner.activity.cardFlyTwo.getAnimation() != null) {
			owner.activity.cardFlyTwo.clearAnimation();
		}
		owner.activity.cardFlyTwo.setVisibility(View.INVISIBLE);
	}
}
