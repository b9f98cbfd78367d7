/*
 * Finishes a pick animated on pileTopView, on the UI thread. It clears the view's animation, sets
 * cardPicked, hides the view, redraws the hand at the card's position, calls onCardPicked and sets
 * turnReady last.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class NewCardDrawLandedUiRunnable implements Runnable {

	private NewCardDrawLandedRunnable pickPileTopRunnable;

	NewCardDrawLandedUiRunnable(NewCardDrawLandedRunnable pickPileTopRunnable) {
		this.pickPileTopRunnable = pickPileTopRunnable;
	}

	@Override
	public void run() {
		if (pickPileTopRunnable.screen.pileTopView.getAnimation() != null) {
			pickPileTopRunnable.screen.pileTopView.clearAnimation();
		}
		// Unlike the pileBottomView path, this does not add the card to userCards or update
		// cardCount and handFull.
		pickPileTopRunnable.screen.cardPicked = true;

		pickPileTopRunnable.screen.pileTopView.setVisibility(View.GONE);
		pickPileTopRunnable.screen.refreshCards(pickPileTopRunnable.screen
				.getCardPosition(pickPileTopRunnable.card), true);
		pickPileTopRunnable.screen.onCardPicked();
		pickPileTopRunnable.screen.turnReady = true;

	}
}
