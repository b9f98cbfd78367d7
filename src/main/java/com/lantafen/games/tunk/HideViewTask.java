/*
 * Hides stockOverlay on the UI thread, clearing any attached animation before making the view
 * invisible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideViewTask implements Runnable {

	private HideViewTrigger trigger;

	HideViewTask(HideViewTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.stockOverlay.getAnimation() != null) {
			trigger.activity.stockOverlay.clearAnimation();
		}
		trigger.activity.stockOverlay.setVisibility(View.INVISIBLE);
	}
}
