/*
 * Completes a user pick that was animated on pileBottomView, on the UI thread, taking screen and
 * card from the FaceUpDrawLandedRunnable that created it. It stops the view's animation, adds the
 * card to userCards, hides the view, redraws the hand at the new card's position and calls
 * onCardPicked.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class FaceUpDrawLandedUiRunnable implements Runnable {

	private FaceUpDrawLandedRunnable pickPileBottomRunnable;

	FaceUpDrawLandedUiRunnable(FaceUpDrawLandedRunnable pickPileBottomRunnable) {
		this.pickPileBottomRunnable = pickPileBottomRunnable;
	}

	@Override
	public void run() {
		if (pickPileBottomRunnable.screen.pileBottomView.getAnimation() != null) {
			pickPileBottomRunnable.screen.pileBottomView.clearAnimation();
		}
		com.lantafen.games.DebugLog.log(">>>> pickFromPileBottomUser: card: 111 ");
		pickPileBottomRunnable.screen.cardPicked = true;
		pickPileBottomRunnable.screen.userCards.add(pickPileBottomRunnable.card);
		// cardCount mirrors the hand size after the add.
		pickPileBottomRunnable.screen.cardCount = pickPileBottomRunnable.screen.userCards.size();
		// A sixth card marks the hand full, for example five dealt cards plus this pick gives size
		// 6.
		if (pickPileBottomRunnable.screen.userCards.size() == 6)
			pickPileBottomRunnable.screen.handFull = true;
		pickPileBottomRunnable.screen.pileBottomView.setVisibility(View.GONE);
		pickPileBottomRunnable.screen.refreshCards(pickPileBottomRunnable.screen
				.getCardPosition(pickPileBottomRunnable.card), true);
		pickPileBottomRunnable.screen.onCardPicked();
		// turnReady is set last, so TutorialHandClickListener accepts taps only after the refresh and
		// onCardPicked have run.
		pickPileBottomRunnable.screen.turnReady = true;

	}
}
