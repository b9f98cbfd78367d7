/*
 * When run, posts a NoopFinishRunnable to the Howtoplay screen's UI thread, and its run body is
 * empty.
 */
package com.lantafen.games.tunk;

final class DelayedFinishRunnable implements Runnable {
	private Howtoplay screen;

	DelayedFinishRunnable(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.runOnUiThread(new NoopFinishRunnable(this));
	}
}
