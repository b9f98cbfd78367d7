/*
 * Carries the Howtoplay screen and the picked card string, and when run forwards itself to
 * FaceUpDrawLandedUiRunnable on the UI thread.
 */
package com.lantafen.games.tunk;

final class FaceUpDrawLandedRunnable implements Runnable {
	final Howtoplay screen;
	final String card;

	FaceUpDrawLandedRunnable(Howtoplay screen, String s) {
		this.screen = screen;
		this.card = s;
	}

	@Override
	public void run() {
		screen.runOnUiThread(new FaceUpDrawLandedUiRunnable(this));
	}
}
