/*
 * Hands a RenderCardsUpdater to the UI thread, which lays out the new spread and takes its cards
 * out of the hand.
 */
package com.lantafen.games.tunk;

final class RenderCardsPoster implements Runnable {
	final Playingtwo activity;
	RenderCardsPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new RenderCardsUpdater(this));
	}
}
