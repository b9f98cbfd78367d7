/*
 * When run, posts RevealHideUiRunnable to the screen's UI thread, and that runnable hides
 * revealView.
 */
package com.lantafen.games.tunk;

final class RevealHideRunnable implements Runnable {
	final Howtoplay screen;

	RevealHideRunnable(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {

		screen.runOnUiThread(new RevealHideUiRunnable(this));

	}
}
