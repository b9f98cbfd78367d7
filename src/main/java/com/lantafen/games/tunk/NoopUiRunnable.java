/*
 * Holds the DelayedClearRunnable that posted it, and its run body is empty.
 */
package com.lantafen.games.tunk;

final class NoopUiRunnable implements Runnable {

	private DelayedClearRunnable delayedClearRunnable;

	NoopUiRunnable(DelayedClearRunnable delayedClearRunnable) {
		this.delayedClearRunnable = delayedClearRunnable;
	}

	@Override
	public void run() {
	}
}
