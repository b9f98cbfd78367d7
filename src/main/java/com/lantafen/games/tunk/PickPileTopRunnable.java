package com.lantafen.games.tunk;

final class PickPileTopRunnable implements Runnable {
	final Howtoplay screen;
	final String card;

	PickPileTopRunnable(Howtoplay screen, String s) {
		this.screen = screen;
		this.card = s;
	}

	@Override
	public void run() {
		// Hands the pick to the UI thread.
		screen.runOnUiThread(new PickPileTopUiRunnable(this));
	}
}
