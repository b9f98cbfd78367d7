package com.lantafen.games.tunk;

import android.view.View;

final class HideHandViewTask implements Runnable {

	private HideHandViewTrigger trigger;

	HideHandViewTask(HideHandViewTrigger t) {
		trigger = t;
	}

	public final void run() {
		// An attached animation keeps the overlay drawn while it is invisible, so it is cleared
		// first.
		if (trigger.activity.handOverlay.getAnimation() != null) {
			trigger.activity.handOverlay.clearAnimation();
		}
		trigger.activity.handOverlay.setVisibility(View.INVISIBLE);
	}
}
