package com.lantafen.games.tunk;

import android.os.SystemClock;
import android.view.View;

final class TutorialHandClickListener implements View.OnClickListener {
	private Howtoplay screen;

	TutorialHandClickListener(Howtoplay screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < screen.userCardViews.length; i++) {
			// A tap toggles a card only after one was picked, with the overlay GONE and turnReady
			// set. The tap time is recorded first.
			if (v == screen.userCardViews[i] && screen.cardPicked && screen.overlayView.getVisibility() == View.GONE && screen.turnReady) {
				screen.lastTapTime=SystemClock.elapsedRealtime();
				screen.toggleCard(i);
			}
		}
	}
}
