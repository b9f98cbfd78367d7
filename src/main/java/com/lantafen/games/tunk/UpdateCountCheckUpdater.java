/*
 * On the UI thread, sets the open count from the list size with true, redraws the cards, and calls
 * showResultDialog with false, false and 4 once myHand is empty.
 */
package com.lantafen.games.tunk;

final class UpdateCountCheckUpdater implements Runnable {
	private UpdateCountCheckPoster poster;

	UpdateCountCheckUpdater(UpdateCountCheckPoster myPoster) {
		this.poster = myPoster;
	}

	@Override
	public final void run() {


		this.poster.activity.updateOpenCount(this.poster.items.size(), true);

		this.poster.activity.updateCardViews();
		if (this.poster.activity.myHand.size() <= 0 ) {
			this.poster.activity.showResultDialog(false, false, 4);
		}
	
	}
}
