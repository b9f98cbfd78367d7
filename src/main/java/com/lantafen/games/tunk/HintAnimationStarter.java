/*
 * Shows the dashboard's hint arrow and bounces it 20 dp down and back with no end, then posts
 * HintAnimationStopper five seconds later to stop it.
 */
package com.lantafen.games.tunk;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class HintAnimationStarter implements Runnable {
	final DashboardMessageHandler owner;

	HintAnimationStarter(DashboardMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dashboard.hintArrow.setVisibility(View.VISIBLE);
		// Only the y end moves: dpToPx turns the 20 dp travel into pixels for this device.
		TranslateAnimation bounce = new TranslateAnimation(0, 0, 0, owner.dashboard.displayUtil.dpToPx(20));
		bounce.setDuration(600);
		// REVERSE with INFINITE makes each 600 ms pass go down and then up, and the animation
		// never ends by itself.
		bounce.setRepeatMode(Animation.REVERSE);
		bounce.setRepeatCount(Animation.INFINITE);
		bounce.setFillAfter(true);
		owner.dashboard.hintArrow.startAnimation(bounce);
		// The no-argument Handler binds to the calling thread's looper, so the stopper runs on
		// that same thread.
		Handler handler = new Handler();
		Runnable r = new HintAnimationStopper(this);
		handler.postDelayed(r, 5000);

	}
}
