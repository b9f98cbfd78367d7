/*
 * Posts an IdleTask to the UI thread when run from any thread.
 */
package com.lantafen.games.tunk;

final class IdleTrigger implements Runnable {

	private Playing activity;

	IdleTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new IdleTask(this));
	}
}
