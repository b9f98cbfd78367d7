/*
 * On the UI thread, sets the open count from hitCards with true, removes hitCards from myHand when
 * it has any, then redraws the cards.
 */
package com.lantafen.games.tunk;

final class SpreadCardsUpdater implements Runnable {
	private SpreadCardsPoster poster;

	SpreadCardsUpdater(SpreadCardsPoster p) {
		poster = p;
	}

	@Override
	public final void run() {

		poster.activity.updateOpenCount(poster.activity.hitCards.size(), true);

		if (poster.activity.hitCards.size() > 0) {
			// myHand must take the returned list before updateCardViews draws it.
			poster.activity.myHand = poster.activity.removePickedCards(poster.activity.myHand, poster.activity.hitCards);
		}

		poster.activity.updateCardViews();

		com.lantafen.games.DebugLog.log("<<<<< spred card right 111:" + poster.activity.myHand.size());
	}
}
