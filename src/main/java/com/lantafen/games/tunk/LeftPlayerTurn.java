/*
 * Runs one draw for the left computer player, which passes 1 as the player argument throughout.
 * The player takes the discard pile's top card when isUsefulCard or hasMatchingCard accepts it,
 * and otherwise the first deck card. Afterwards it records the hand size in cardCount and
 * handFull.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class LeftPlayerTurn implements Runnable {
	private Howtoplay screen;

	LeftPlayerTurn(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		ArrayList<String> candidate = new ArrayList<String>();
		// The draw happens when any of these holds. It is skipped only when the player can knock,
		// its knock lock is 0, gameState is 0 and leftPlayer is set.
		if (!screen.canKnock(screen.leftPlayerCards, 1) || screen.leftPlayer.getKnockLock() != 0
				|| screen.gameState != 0 || screen.leftPlayer == null) {
			if (screen.discardPile.size() > 0) {
				// candidate is the hand plus the pile's top card, so isUsefulCard judges the hand
				// as it would look after the pick.
				for (int i = 0; i < screen.leftPlayerCards.size(); i++) {
					candidate.add(screen.leftPlayerCards.get(i));
				}
				candidate.add(screen.discardPile.get(screen.discardPile.size() - 1));

				if (screen.isUsefulCard(candidate, screen.discardPile.get(screen.discardPile.size() - 1), 1)
						|| screen.hasMatchingCard(screen.leftPlayerCards, screen.discardPile.get(screen.discardPile.size() - 1))) {
					String topCard = screen.discardPile.get(screen.discardPile.size() - 1);
					screen.pickFromPile(1, topCard);
				} else {
					// The first deck card is passed and then removed, so the next draw sees the
					// following card.
					screen.pickFromDeck(1, screen.deckCards.get(0));
					screen.deckCards.remove(0);
				}
			} else {
				// With an empty discard pile the draw always comes from the deck.
				screen.pickFromDeck(1, screen.deckCards.get(0));
				screen.deckCards.remove(0);
			}
			screen.cardCount = screen.leftPlayerCards.size();
			// Reaching six cards marks the hand full.
			if (screen.leftPlayerCards.size() == 6)
				screen.handFull = true;
			com.lantafen.games.DebugLog.log("<< startusercardsize leftcardstr >> " + screen.cardCount);
		}
	}
}
