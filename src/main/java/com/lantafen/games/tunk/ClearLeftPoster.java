package com.lantafen.games.tunk;

/**
 * Hands clearNewSpread to the UI thread; nothing is redrawn afterwards.
 */
final class ClearLeftPoster implements Runnable {
	final Playingtwo activity;

	ClearLeftPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new ClearLeftUpdater(this));
	}
}
