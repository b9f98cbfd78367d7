package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
	final Howtoplay screen;

	AnimationEndListener(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Deals the user's cards on the UI thread once the animation ends.
		screen.runOnUiThread(new DealCardsRunnable(this));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
