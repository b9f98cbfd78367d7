/*
 * Completes a deck pick on the UI thread. It clears and hides messageView, re-enables interaction,
 * redraws the hand at the picked card's index and updates the status.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class PickFromDeckTask implements Runnable {

	private PickFromDeckTrigger trigger;

	PickFromDeckTask(PickFromDeckTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.messageView.getAnimation() != null) {
			trigger.activity.messageView.clearAnimation();
		}
		trigger.activity.interactive = true;
		trigger.activity.messageView.setVisibility(View.GONE);
		Playing.renderCards(trigger.activity, Playing.indexOfCard(trigger.activity, trigger.card), true);
		trigger.activity.updateStatus();
		// tapEnabled is set only after the redraw and status update have run.
		trigger.activity.tapEnabled = true;
	}
}
