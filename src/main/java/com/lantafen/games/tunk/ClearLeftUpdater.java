/*
 * Posted to the UI thread by ClearLeftPoster; calls clearNewSpread on that poster's activity.
 */
package com.lantafen.games.tunk;

final class ClearLeftUpdater implements Runnable {
	private ClearLeftPoster poster;

	ClearLeftUpdater(ClearLeftPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {
		this.poster.activity.clearNewSpread();
	}
}
