/*
 * On the UI thread, records a played card. It clears and removes playedCardView, marks a play
 * pending, appends the code, then shows the card and refreshes the board.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowPlayedCardRunnable implements Runnable {

	private ShowPlayedCardTask owner;

	ShowPlayedCardRunnable(ShowPlayedCardTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.playedCardView.getAnimation() != null) {
			owner.activity.playedCardView.clearAnimation();
		}
		owner.activity.pendingPlay = true;
		owner.activity.playedCards.add(owner.cardCode);
		// cardCount tracks playedCards after the append; for example, two earlier cards plus this
		// one give 3.
		owner.activity.cardCount = owner.activity.playedCards.size();
		owner.activity.playedCardView.setVisibility(View.GONE);
		Playingtwo.showCard(owner.activity,Playingtwo.lookupCardIndex(owner.activity,owner.cardCode),true);
		owner.activity.refreshBoard();
		owner.activity.pendingRefresh = true;
	}
}
