/*
 * Carries the pile card and, from any thread, posts PickFromPileTask to the UI thread.
 */
package com.lantafen.games.tunk;

final class PickFromPileTrigger implements Runnable {

	final Playing activity;
	final String card;

	PickFromPileTrigger(Playing act, String c) {
		activity = act;
		card = c;
	}

	public final void run() {
		activity.runOnUiThread(new PickFromPileTask(this));
	}
}
