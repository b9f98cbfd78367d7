/*
 * Holds the game and a picked-up card code, and on run passes the pickup to DiscardPickupUiTask on
 * the UI thread.
 */
package com.lantafen.games.tunk;

final class DiscardPickupTask implements Runnable {
		final Playing2 game;
		final String cardCode;

		DiscardPickupTask(final Playing2 game, final String cardCode) {
			this.game = game;
			this.cardCode = cardCode;
		}

		@Override
		public final void run() {
			game.runOnUiThread(new DiscardPickupUiTask(this));
		}
	}
