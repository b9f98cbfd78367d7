/*
 * If isUserTurn holds, sets userTurn and starts the user's turn with startTurn(false, false).
 * Otherwise it only reads the deck size and changes nothing.
 */
package com.lantafen.games.tunk;

final class TurnCheckRunnable implements Runnable {
	private Howtoplay screen;

	TurnCheckRunnable(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		if (screen.isUserTurn()) {
			screen.userTurn = true;
			screen.startTurn(false, false);
		} else {
			screen.deckCards.size();
		}
	}
}
