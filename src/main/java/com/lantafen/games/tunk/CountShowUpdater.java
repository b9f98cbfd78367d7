/*
 * On the UI thread, passes the poster's list size to updateHandCount with true, then calls
 * updateCountViews.
 */
package com.lantafen.games.tunk;

final class CountShowUpdater implements Runnable {
	private CountShowPoster poster;

	CountShowUpdater(CountShowPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {


		this.poster.activity.updateHandCount(this.poster.items.size(), true);
		this.poster.activity.updateCountViews();

	}
}
