/*
 * Holds the result array and, when run from any thread, posts a GameOverTask that reads it to the
 * UI thread.
 */
package com.lantafen.games.tunk;

import org.json.JSONArray;

final class GameOverTrigger implements Runnable {

	final Playing activity;
	final JSONArray resultJson;

	GameOverTrigger(Playing act, JSONArray json) {
		activity = act;
		resultJson = json;
	}

	public final void run() {
		activity.runOnUiThread(new GameOverTask(this));
	}
}
