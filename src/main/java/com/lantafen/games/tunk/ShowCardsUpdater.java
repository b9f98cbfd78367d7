/*
 * On the UI thread, passes the list size to updateHandCount with false, then calls
 * refreshCountViews with 0 and false.
 */
package com.lantafen.games.tunk;

final class ShowCardsUpdater implements Runnable {
	private ShowCardsPoster poster;

	ShowCardsUpdater(ShowCardsPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {

		this.poster.activity.updateHandCount(this.poster.items.size(), false);
		this.poster.activity.refreshCountViews(0, false);
		
	
	}
}
