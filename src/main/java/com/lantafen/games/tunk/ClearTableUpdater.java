/*
 * Posted to the UI thread by ClearTablePoster; clears the new spread first, then calls
 * updateCardViews to redraw the cards.
 */
package com.lantafen.games.tunk;

final class ClearTableUpdater implements Runnable {
	private ClearTablePoster poster;

	ClearTableUpdater(ClearTablePoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {
		this.poster.activity.clearNewSpread();
		this.poster.activity.updateCardViews();
	}
}
