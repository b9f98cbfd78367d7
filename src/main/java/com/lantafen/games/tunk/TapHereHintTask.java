/*
 * Prompts the player to tap. It hides idleHint and puts the tap_here string in a visible
 * statusText, and shows tapHereView only when showAssist is on.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TapHereHintTask implements Runnable {

	private Playing activity;

	TapHereHintTask(Playing act) {
		activity = act;
	}

	public final void run() {
		if (activity.appData.showAssist) {
			activity.tapHereView.setVisibility(View.VISIBLE);
		}
		activity.idleHint.setVisibility(View.GONE);
		activity.statusText.setVisibility(View.VISIBLE);
		activity.statusText.setText(activity.getResources().getString(R.string.tap_here));
	}
}
