/*
 * Holds the activity, the image view to show and a seat index, and from any thread posts
 * ShowCardViewTask to the UI thread.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class ShowCardViewTrigger implements Runnable {

	final Playing activity;
	final ImageView view;
	final int index;

	ShowCardViewTrigger(Playing act, ImageView v, int idx) {
		
		activity = act;
		view = v;
		index = idx;
	}

	public final void run() {
		activity.runOnUiThread(new ShowCardViewTask(this));
	}
}
