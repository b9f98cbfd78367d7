/*
 * Runs one draw for the right computer player, which passes 2 as the player argument throughout.
 * The player takes the discard pile's top card when isUsefulCard or hasMatchingCard accepts it,
 * and otherwise the first deck card. Afterwards it stores the hand size in cardCount and handFull.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class RightPlayerTurn implements Runnable {
	private Howtoplay screen;

	RightPlayerTurn(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// The draw happens when any of these holds. It is skipped only when the player can knock,
		// its knock lock is 0, gameState is 0 and rightPlayer is set.
		if (!screen.canKnock(screen.rightPlayerCards, 2) || screen.rightPlayer.getKnockLock() != 0
				|| screen.gameState != 0 || screen.rightPlayer == null) {
			if (screen.discardPile.size() > 0) {

				// candidate is the hand plus the pile's top card, so isUsefulCard judges the hand
				// as it would be after picking that card.
				ArrayList<String> candidate = new ArrayList<String>();
				for (int i = 0; i < screen.rightPlayerCards.size(); i++) {
					candidate.add(screen.rightPlayerCards.get(i));
				}
				candidate.add(screen.discardPile.get(screen.discardPile.size() - 1));

				if (screen.isUsefulCard(candidate, screen.discardPile.get(screen.discardPile.size() - 1), 2)
						|| screen.hasMatchingCard(screen.rightPlayerCards, screen.discardPile.get(screen.discardPile.size() - 1))) {
					String topCard = screen.discardPile.get(screen.discardPile.size() - 1);
					screen.pickFromPile(2, topCard);
				} else {
					// The first deck card is passed and then removed, so the deck front advances
					// by one per draw.
					screen.pickFromDeck(2, screen.deckCards.get(0));
					screen.deckCards.remove(0);
				}
			} else {
				// With an empty discard pile the draw always comes from the deck.
				screen.pickFromDeck(2, screen.deckCards.get(0));
				screen.deckCards.remove(0);
			}
			screen.cardCount = screen.rightPlayerCards.size();
			// Six cards after the draw mark the hand full.
			if (screen.rightPlayerCards.size() == 6)
				screen.handFull = true;
			com.lantafen.games.DebugLog.log("<< startusercardsize rightcardstr >> " + screen.cardCount);
		}
	}
}
