/*
 * Holds the DelayedFinishRunnable that posted it, and its run method does nothing.
 */
package com.lantafen.games.tunk;

final class NoopFinishRunnable implements Runnable {
	private DelayedFinishRunnable delayedFinishRunnable;

	NoopFinishRunnable(DelayedFinishRunnable delayedFinishRunnable) {
		this.delayedFinishRunnable = delayedFinishRunnable;
	}

	@Override
	public void run() {
	}
}
