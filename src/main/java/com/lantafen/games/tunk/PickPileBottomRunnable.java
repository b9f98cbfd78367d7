package com.lantafen.games.tunk;

final class PickPileBottomRunnable implements Runnable {
	final Howtoplay screen;
	final String card;

	PickPileBottomRunnable(Howtoplay screen, String s) {
		this.screen = screen;
		this.card = s;
	}

	@Override
	public void run() {
		// Moves the pick onto the UI thread.
		screen.runOnUiThread(new PickPileBottomUiRunnable(this));
	}
}
