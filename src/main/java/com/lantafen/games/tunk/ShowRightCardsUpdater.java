/*
 * On the UI thread, passes the list size to updateOpenCount with false and then calls
 * refreshCountViews with 0 and false.
 */
package com.lantafen.games.tunk;

final class ShowRightCardsUpdater implements Runnable {
	private ShowRightCardsPoster poster;

	ShowRightCardsUpdater(ShowRightCardsPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {

		this.poster.activity.updateOpenCount(this.poster.items.size(), false);

		this.poster.activity.refreshCountViews(0, false);

	
	}
}
