/*
 * Hides discardOverlay on the UI thread, clearing any attached animation before making the view
 * invisible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideSecondViewTask implements Runnable {

	private HideSecondViewTrigger trigger;

	HideSecondViewTask(HideSecondViewTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.discardOverlay.getAnimation() != null) {
			trigger.activity.discardOverlay.clearAnimation();
		}
		trigger.activity.discardOverlay.setVisibility(View.INVISIBLE);
	}
}
