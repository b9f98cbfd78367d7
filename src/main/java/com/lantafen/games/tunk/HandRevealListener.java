/*
 * When the reveal animation ends, posts DealCardsTask to the UI thread, which starts the chain of
 * DealCardsTask, DealCardsEndListener and DealEndTask.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class HandRevealListener implements Animation.AnimationListener {

	final Playing activity;

	HandRevealListener(Playing act) {
		activity = act;
	}

	public final void onAnimationEnd(Animation animation) {
		activity.runOnUiThread(new DealCardsTask(this));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
