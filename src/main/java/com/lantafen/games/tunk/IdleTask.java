/*
 * Posted to the UI thread by IdleTrigger; running it changes no state.
 */
package com.lantafen.games.tunk;

final class IdleTask implements Runnable {

	private IdleTrigger trigger;
	

	IdleTask(IdleTrigger t) {
		trigger = t;
	}

	public final void run() {
	}
}
