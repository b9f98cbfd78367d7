/*
 * Timer task that decrements countdownSeconds on the Timer's thread, then posts a CountdownUpdater
 * so the text is changed on the UI thread.
 */
package com.lantafen.games.tunk;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final Playingtwo activity;
	CountdownTask(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.countdownSeconds--;
		activity.runOnUiThread(new CountdownUpdater(this));
	}
}
