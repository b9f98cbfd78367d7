/*
 * Passes the poster's list size to updateOpenCount with false, then calls updateCountViews; the
 * size is read when this runs, not when it was posted.
 */
package com.lantafen.games.tunk;

final class CountHideUpdater implements Runnable {
	private CountHidePoster poster;

	CountHideUpdater(CountHidePoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {


		this.poster.activity.updateOpenCount(this.poster.items.size(), false);

		this.poster.activity.updateCountViews();

	
	}
}
