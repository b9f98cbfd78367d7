/*
 * Posted to the UI thread by IdleSecondTrigger; running it changes no state.
 */
package com.lantafen.games.tunk;

final class IdleSecondTask implements Runnable {

	private IdleSecondTrigger trigger;

	IdleSecondTask(IdleSecondTrigger t) {
		trigger = t;
	}

	public final void run() {
	}
}
