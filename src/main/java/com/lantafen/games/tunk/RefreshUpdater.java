/*
 * On the UI thread, calls clearNewSpread and then updateCountViews on the poster's activity; the
 * card views are not redrawn.
 */
package com.lantafen.games.tunk;

final class RefreshUpdater implements Runnable {
	private RefreshPoster poster;

	RefreshUpdater(RefreshPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {
		poster.activity.clearNewSpread();
		poster.activity.updateCountViews();
	}
}
