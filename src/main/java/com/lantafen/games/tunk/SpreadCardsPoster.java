/*
 * Hands a SpreadCardsUpdater to the UI thread, where hitCards is taken out of the hand.
 */
package com.lantafen.games.tunk;

final class SpreadCardsPoster implements Runnable {
	final Playingtwo activity;
	SpreadCardsPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new SpreadCardsUpdater(this));
	}
}
