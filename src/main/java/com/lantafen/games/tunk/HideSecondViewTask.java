package com.lantafen.games.tunk;

import android.view.View;

final class HideSecondViewTask implements Runnable {

	private HideSecondViewTrigger trigger;

	HideSecondViewTask(HideSecondViewTrigger t) {
		trigger = t;
	}

	public final void run() {
		// An attached animation keeps the view drawn even when it is invisible, so it is cleared
		// before hiding.
		if (trigger.activity.pileOverlay.getAnimation() != null) {
			trigger.activity.pileOverlay.clearAnimation();
		}
		trigger.activity.pileOverlay.setVisibility(View.INVISIBLE);
	}
}
