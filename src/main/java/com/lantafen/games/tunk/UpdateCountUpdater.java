/*
 * On the UI thread, passes the list size to updateHandCount with false, then redraws the cards
 * with updateCardViews.
 */
package com.lantafen.games.tunk;

final class UpdateCountUpdater implements Runnable {
	private UpdateCountPoster poster;

	UpdateCountUpdater(UpdateCountPoster myPoster) {
		this.poster = myPoster;
	}

	@Override
	public final void run() {

		poster.activity.updateHandCount(poster.items.size(), false);
		poster.activity.updateCardViews();
	}
}
