package com.lantafen.games.tunk;

import android.widget.ImageView;

final class ImageUpdateRunnable implements Runnable {
	final Howtoplay screen;
	final ImageView view;
	final int index;

	ImageUpdateRunnable(Howtoplay screen, ImageView slot, int seat) {
		this.screen = screen;
		this.view = slot;
		this.index = seat;
	}

	@Override
	public void run() {
		// Passes the view and index to DeckPickUiRunnable on the UI thread.
		screen.runOnUiThread(new DeckPickUiRunnable(this));
	}
}
