/*
 * Posted to the UI thread by ClearRightPoster; calls clearNewSpread on that poster's activity and
 * nothing else.
 */
package com.lantafen.games.tunk;

final class ClearRightUpdater implements Runnable {
	private ClearRightPoster poster;

	ClearRightUpdater(ClearRightPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {

		this.poster.activity.clearNewSpread();
	}
}
