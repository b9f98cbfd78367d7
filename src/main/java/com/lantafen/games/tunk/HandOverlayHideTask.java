/*
 * Hides handOverlay on the UI thread, clearing any attached animation first so the view does not
 * keep animating while invisible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HandOverlayHideTask implements Runnable {

	private HandOverlayHideTrigger trigger;

	HandOverlayHideTask(HandOverlayHideTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.handOverlay.getAnimation() != null) {
			trigger.activity.handOverlay.clearAnimation();
		}
		trigger.activity.handOverlay.setVisibility(View.INVISIBLE);
	}
}
