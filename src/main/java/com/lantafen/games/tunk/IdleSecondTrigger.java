/*
 * Posts an IdleSecondTask to the activity's UI thread when run from any thread.
 */
package com.lantafen.games.tunk;

final class IdleSecondTrigger implements Runnable {

	private Playing activity;

	IdleSecondTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new IdleSecondTask(this));
	}
}
