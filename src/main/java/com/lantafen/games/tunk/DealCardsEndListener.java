/*
 * Waits for the user's deal animation to end, then posts a DealEndTask to the UI thread, reaching
 * the activity through trigger.listener.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class DealCardsEndListener implements Animation.AnimationListener {

	final DealCardsTask trigger;

	DealCardsEndListener(DealCardsTask t) {
		trigger = t;
	}

	public final void onAnimationEnd(Animation animation) {
		trigger.listener.activity.runOnUiThread(new DealEndTask(this));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
