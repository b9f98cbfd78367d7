/*
 * On the UI thread, writes the remaining countdownSeconds into countdownText between two string
 * resources, and once the count reaches zero or below it cancels the timer and hides the text.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class CountdownUpdater implements Runnable {
	private CountdownTask poster;

	CountdownUpdater(CountdownTask p) {
		this.poster = p;
	}

	@Override
	public final void run() {
		if (poster.activity.countdownSeconds <= 0) {
			if (poster.activity.countdownTimer != null) {
				poster.activity.countdownTimer.cancel();
				// Nulling the field makes the null check above skip the cancel on any later run.
				poster.activity.countdownTimer = null;
			}
			poster.activity.countdownText.setVisibility(View.GONE);
		}
		poster.activity.countdownText.setText(poster.activity.getResources().getString(R.string.NewGamestartsin) + poster.activity.countdownSeconds
				+ poster.activity.getResources().getString(R.string.seconds));
	}
}
