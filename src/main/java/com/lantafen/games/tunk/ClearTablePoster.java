package com.lantafen.games.tunk;

/**
 * Hands clearNewSpread and the redraw to the UI thread.
 */
final class ClearTablePoster implements Runnable {
	final Playingtwo activity;
	ClearTablePoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new ClearTableUpdater(this));
	}
}
