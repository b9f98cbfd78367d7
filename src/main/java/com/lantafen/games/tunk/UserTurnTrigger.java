/*
 * Posts UserTurnTask to the activity's UI thread when run from any thread.
 */
package com.lantafen.games.tunk;

final class UserTurnTrigger implements Runnable {

	final Playing activity;

	UserTurnTrigger(Playing act) {
		activity = act;
	}

	public final void run() {
		activity.runOnUiThread(new UserTurnTask(this));
	}
}
