/*
 * Timer task whose run reads firstOpponent and secondOpponent from the activity into locals,
 * inside a try that prints any exception.
 */
package com.lantafen.games.tunk;

import java.util.TimerTask;

final class StatusCheckTask extends TimerTask {
	private Playingtwo activity;

	StatusCheckTask(Playingtwo p) {
		this.activity = p;
	}

	@Override
	public final void run() {
		try {
			@SuppressWarnings("unused")
			utils.TablePlayer firstOpponent = activity.firstOpponent;
			@SuppressWarnings("unused")
			utils.TablePlayer secondOpponent = activity.secondOpponent;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
