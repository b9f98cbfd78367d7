/*
 * When the deal animation ends, posts TurnUpRedrawRunnable to the UI thread. The screen is reached
 * through TurnUpCardsRunnable and then its RevealFadeListener. Start and repeat events are
 * ignored.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class TurnUpEndListener implements Animation.AnimationListener {
	final TurnUpCardsRunnable owner;

	TurnUpEndListener(TurnUpCardsRunnable turnUp) {
		this.owner=turnUp;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		owner.owner.screen.runOnUiThread(new TurnUpRedrawRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
