/*
 * Runs 1500 ms after the win badge starts and posts a WinAnimationEndTask to the UI thread.
 */
package com.lantafen.games.tunk;

final class WinAnimationDelayTask implements Runnable {

	private WinAnimationTask trigger;

	WinAnimationDelayTask(WinAnimationTask t) {
		trigger = t;
	}

	public final void run() {
		trigger.trigger.activity.runOnUiThread(new WinAnimationEndTask(this));
	}
}
