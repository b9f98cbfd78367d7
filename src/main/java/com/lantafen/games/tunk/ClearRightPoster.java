package com.lantafen.games.tunk;

/**
 * Hands clearNewSpread to the UI thread; nothing is redrawn afterwards.
 */
final class ClearRightPoster implements Runnable {
	final Playingtwo activity;
	ClearRightPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new ClearRightUpdater(this));
	}
}
