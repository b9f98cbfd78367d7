package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class DealAnimationEndListener implements Animation.AnimationListener {
	final DealCardsRunnable owner;

	DealAnimationEndListener(DealCardsRunnable dealCardsRunnable) {
		this.owner=dealCardsRunnable;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Refreshes the hand on the UI thread once the deal animation ends.
		owner.owner.screen.runOnUiThread(new ResumeTurnRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
