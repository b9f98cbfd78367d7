/*
 * Runnable for any thread that posts HideViewTask to the UI thread.
 */
package com.lantafen.games.tunk;

final class HideViewTrigger implements Runnable {

	final Playing activity;

	HideViewTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new HideViewTask(this));
	}
}
