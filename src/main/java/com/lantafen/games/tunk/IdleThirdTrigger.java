/*
 * Posts an IdleThirdTask to the UI thread when run from any thread.
 */
package com.lantafen.games.tunk;

final class IdleThirdTrigger implements Runnable {

	private Playing activity;

	IdleThirdTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new IdleThirdTask(this));
	}
}
