/*
 * Carries the Howtoplay screen and the picked card string, and when run forwards itself to
 * NewCardDrawLandedUiRunnable on the UI thread.
 */
package com.lantafen.games.tunk;

final class NewCardDrawLandedRunnable implements Runnable {
	final Howtoplay screen;
	final String card;

	NewCardDrawLandedRunnable(Howtoplay screen, String s) {
		this.screen = screen;
		this.card = s;
	}

	@Override
	public void run() {
		screen.runOnUiThread(new NewCardDrawLandedUiRunnable(this));
	}
}
