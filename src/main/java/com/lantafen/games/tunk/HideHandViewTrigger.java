package com.lantafen.games.tunk;

final class HideHandViewTrigger implements Runnable {

	final Playing activity;

	HideHandViewTrigger(Playing act) {
		activity = act;
	}

	/**
	 * Hands the hide step to the UI thread through runOnUiThread.
	 */
	public final void run() {
		activity.runOnUiThread(new HideHandViewTask(this));
	}
}
