/*
 * Sets pendingFlag when the activity is not active and leaves it unchanged otherwise.
 */
package com.lantafen.games.tunk;

final class PendingFlagTask implements Runnable {

	private Playing activity;

	PendingFlagTask(Playing act) {
		activity = act;
	}

	public final void run() {
		if (!activity.isActive()) {
			activity.pendingFlag = true;
		}
	}
}
