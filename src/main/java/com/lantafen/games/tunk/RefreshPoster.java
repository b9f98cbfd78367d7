/*
 * Hands a RefreshUpdater to the UI thread, where the new spread is cleared and the counts redrawn.
 */
package com.lantafen.games.tunk;

final class RefreshPoster implements Runnable {
	final Playingtwo activity;
	RefreshPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new RefreshUpdater(this));
	}
}
