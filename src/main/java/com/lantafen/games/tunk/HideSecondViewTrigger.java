/*
 * Runnable for any thread that posts HideSecondViewTask to the activity's UI thread.
 */
package com.lantafen.games.tunk;

final class HideSecondViewTrigger implements Runnable {

	final Playing activity;

	HideSecondViewTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new HideSecondViewTask(this));
	}
}
