package com.lantafen.games.tunk;

import android.view.View;

final class HideViewLowerQRunnable implements Runnable {

	private HideViewLowerQTask owner;

	HideViewLowerQRunnable(HideViewLowerQTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// Clears an attached animation first, or passBadge could stay drawn after hiding.
		if(owner.activity.passBadge.getAnimation() != null) {
			owner.activity.passBadge.clearAnimation();
		}
		owner.activity.passBadge.setVisibility(View.INVISIBLE);
	}
}
