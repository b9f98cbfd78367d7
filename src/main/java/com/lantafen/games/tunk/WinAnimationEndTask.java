/*
 * Posted to the UI thread by WinAnimationDelayTask; running it changes no state.
 */
package com.lantafen.games.tunk;

final class WinAnimationEndTask implements Runnable {

	private WinAnimationDelayTask trigger;

	WinAnimationEndTask(WinAnimationDelayTask t) {
		trigger = t;
	}

	public final void run() {
	}
}
