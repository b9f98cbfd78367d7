/*
 * Makes the screen's hintText visible and sets its text to the tap_here string resource.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowTapHintRunnable implements Runnable {
	private Howtoplay screen;

	ShowTapHintRunnable(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.hintText.setVisibility(View.VISIBLE);
		screen.hintText.setText(screen.getResources().getString(R.string.tap_here));
	}
}
