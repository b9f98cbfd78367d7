/*
 * Posted to the UI thread by IdleThirdTrigger; running it changes no state.
 */
package com.lantafen.games.tunk;

final class IdleThirdTask implements Runnable {

	private IdleThirdTrigger trigger;

	IdleThirdTask(IdleThirdTrigger t) {
		trigger = t;
	}

	public final void run() {
	}
}
