/*
 * Runnable that calls finish on the Profile activity whenever it is run.
 */
package com.lantafen.games.tunk;

final class ProfileFinishTask implements Runnable {
	private Profile activity;

	ProfileFinishTask(Profile p) {
		this.activity = p;
	}
	@Override
	public void run() {
		activity.finish();
	}
}
