package com.lantafen.games.tunk;

import android.view.View;

final class HideViewRRunnable implements Runnable {

	private HideViewRTask owner;

	HideViewRRunnable(HideViewRTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		// Clears any attached animation first, or rightHitCard could stay drawn after hiding.
		if(owner.activity.rightHitCard.getAnimation() != null) {
			owner.activity.rightHitCard.clearAnimation();
		}
		owner.activity.rightHitCard.setVisibility(View.INVISIBLE);
	}
}
