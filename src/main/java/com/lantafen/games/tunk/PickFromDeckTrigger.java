/*
 * Carries the picked card and, from any thread, posts PickFromDeckTask to the UI thread.
 */
package com.lantafen.games.tunk;

final class PickFromDeckTrigger implements Runnable {

	final Playing activity;
	final String card;

	PickFromDeckTrigger(Playing act, String c) {
		activity = act;
		card = c;
	}

	public final void run() {
		activity.runOnUiThread(new PickFromDeckTask(this));
	}
}
