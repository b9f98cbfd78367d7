/*
 * Hides leftHitCard on the UI thread. Any attached animation is cleared first, since it could
 * otherwise keep the view drawn after hiding.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideViewQRunnable implements Runnable {

	private HideViewQTask owner;

	HideViewQRunnable(HideViewQTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.leftHitCard.getAnimation() != null) {
			owner.activity.leftHitCard.clearAnimation();
		}
		owner.activity.leftHitCard.setVisibility(View.INVISIBLE);
	}
}
