/*
 * Ends the game and opens the Winner screen. It marks the game inactive and finished in the shared
 * flags and passes the final result array as a JSON string under JsonKeys.RESULT. It starts Winner
 * with a slide-in transition, then clears isRunning and isActive and finishes the Howtoplay
 * screen.
 */
package com.lantafen.games.tunk;

import android.content.Intent;

import org.json.JSONArray;

import utils.AppConfig;
import utils.JsonKeys;

final class WinnerLaunchRunnable implements Runnable {
	private JSONArray finalResultArray;
	private Howtoplay screen;

	WinnerLaunchRunnable(Howtoplay screen, JSONArray finalResultArray) {
		this.screen = screen;
		this.finalResultArray = finalResultArray;
	}

	@Override
	public void run() {
		screen.setGameActive(false);
		AppConfig.winnerShown = true;
		Howtoplay.isFinished = true;
		Intent intent = new Intent(screen, Winner.class);
		// The array goes into the intent as its string form, so Winner must parse it back into
		// JSON.
		intent.putExtra(JsonKeys.RESULT, finalResultArray.toString());
		
		screen.startActivity(intent);
		screen.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		screen.isRunning = false;
		screen.isActive = false;
		screen.finish();
	}
}
