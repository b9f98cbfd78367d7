package com.lantafen.games.tunk;

final class ShowCardsRunnable implements Runnable {
	final Howtoplay screen;

	ShowCardsRunnable(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {

		// Posts to the UI thread, since the hide step changes a view.
		screen.runOnUiThread(new HideCardRunnable(this));

	}
}
