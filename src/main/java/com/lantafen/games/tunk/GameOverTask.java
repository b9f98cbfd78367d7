/*
 * Runs on the UI thread at game end. It clears the loading state and, unless the activity is
 * finishing, opens Winner with the result JSON and an isKnock flag that is true when knockState is
 * 0. It then clears busy and resultShown either way.
 */
package com.lantafen.games.tunk;

import android.content.Intent;

import utils.JsonKeys;

final class GameOverTask implements Runnable {

	private GameOverTrigger trigger;

	GameOverTask(GameOverTrigger t) {
		trigger = t;
	}

	public final void run() {
		Playing.setGameLoading(trigger.activity, false);

		if (!trigger.activity.isFinishing()) {
			Intent intent = new Intent(trigger.activity, Winner.class);
			intent.putExtra("isKnock", trigger.activity.knockState == 0);
			intent.putExtra(JsonKeys.RESULT, trigger.resultJson.toString());
			trigger.activity.startActivity(intent);
			trigger.activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}

		trigger.activity.busy = false;
		trigger.activity.resultShown = false;
	}
}
