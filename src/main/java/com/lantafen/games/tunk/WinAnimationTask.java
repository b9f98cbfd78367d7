/*
 * Swaps the win overlay for the win badge, animates the badge with a combined scale and slide,
 * schedules a delayed follow-up and then finishes the turn.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class WinAnimationTask implements Runnable {

	final WinAnimationTrigger trigger;

	WinAnimationTask(WinAnimationTrigger t) {
		trigger = t;
	}

	public final void run() {
		trigger.activity.winOverlay.setBackgroundResource(0);
		trigger.activity.winAnimation = null;
		trigger.activity.winOverlay.setVisibility(View.GONE);
		trigger.activity.winBadge.setVisibility(View.VISIBLE);

		trigger.animationSet.addAnimation(trigger.scaleAnimation);
		trigger.animationSet.addAnimation(trigger.translateAnimation);
		// Both animations take the set's 1000 ms duration, and fillAfter keeps the badge at its
		// final scale and position.
		trigger.animationSet.setFillAfter(true);
		trigger.animationSet.setDuration(1000);
		trigger.activity.winBadge.startAnimation(trigger.animationSet);

		Playing.handler.postDelayed(new WinAnimationDelayTask(this), 1500);

		// finishTurn runs at once, without waiting for the badge animation or the 1500 ms delay.
		trigger.activity.finishTurn(true, true);
	}
}
