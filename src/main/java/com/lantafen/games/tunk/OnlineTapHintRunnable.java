/*
 * Shows the tap_here hint text, plus the hint pointer only when hints are enabled in settings. It
 * changes views, so it must run on the UI thread.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OnlineTapHintRunnable implements Runnable {

	private Playingtwo activity;

	OnlineTapHintRunnable(Playingtwo activity) { this.activity = activity; }

	@Override
	public final void run() {
		if(activity.settings.hintEnabled) {
			activity.hintPointer.setVisibility(View.VISIBLE);
		}
		activity.hintText.setVisibility(View.VISIBLE);
		activity.hintText.setText(activity.getResources().getString(R.string.tap_here));
	}
}
