/*
 * Stops any animation on the screen's revealView and makes the view INVISIBLE, so it keeps its
 * layout space.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class RevealHideUiRunnable implements Runnable {
	private RevealHideRunnable shouldShowCardsRunnable;

	RevealHideUiRunnable(RevealHideRunnable step) {
		shouldShowCardsRunnable = step;
	}

	@Override
	public void run() {
		// The animation is detached first, then the view is hidden.
		if (shouldShowCardsRunnable.screen.revealView.getAnimation() != null) {
			shouldShowCardsRunnable.screen.revealView.clearAnimation();
		}
		shouldShowCardsRunnable.screen.revealView.setVisibility(View.INVISIBLE);
	}
}
