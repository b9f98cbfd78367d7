package com.lantafen.games.tunk;

import android.view.View;

final class HideViewLowerQRunnable implements Runnable {

	private HideViewLowerQTask owner;

	HideViewLowerQRunnable(HideViewLowerQTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// Clears an attached animation first, or cardViewQ could stay drawn after hiding.
		if(owner.activity.cardViewQ.getAnimation() != null) {
			owner.activity.cardViewQ.clearAnimation();
		}
		owner.activity.cardViewQ.setVisibility(View.INVISIBLE);
	}
}
