/*
 * Hands a LeftCardsUpdater to the UI thread so the leftReveal row is rebuilt there.
 */
package com.lantafen.games.tunk;

final class LeftCardsPoster implements Runnable {
	final Playingtwo activity;
	LeftCardsPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new LeftCardsUpdater(this));
	}
}
