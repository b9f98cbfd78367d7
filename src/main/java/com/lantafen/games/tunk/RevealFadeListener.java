/*
 * Listens to an animation and, when it ends, posts TurnUpCardsRunnable to the Howtoplay screen's
 * UI thread, which shows the user's cards. Start and repeat events are ignored.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class RevealFadeListener implements Animation.AnimationListener {
	final Howtoplay screen;

	RevealFadeListener(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		screen.runOnUiThread(new TurnUpCardsRunnable(this));

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
