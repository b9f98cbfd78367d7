/*
 * Runnable for any thread that posts HandOverlayHideTask to the activity's UI thread.
 */
package com.lantafen.games.tunk;

final class HandOverlayHideTrigger implements Runnable {

	final Playing activity;

	HandOverlayHideTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new HandOverlayHideTask(this));
	}
}
