package com.lantafen.games.tunk;

import android.widget.ImageView;

final class ImageUpdateRunnable implements Runnable {
	final Howtoplay screen;
	final ImageView view;
	final int index;

	ImageUpdateRunnable(Howtoplay screen, ImageView imageView, int i) {
		this.screen = screen;
		this.view = imageView;
		this.index = i;
	}

	@Override
	public void run() {
		// Passes the view and index to DeckPickUiRunnable on the UI thread.
		screen.runOnUiThread(new DeckPickUiRunnable(this));
	}
}
