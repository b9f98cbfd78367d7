/*
 * Switches the table to the player's view on the UI thread. It hides the message and the pile and
 * fades in handView; discardView also fades in, but only when the discard pile has cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class RevealCardsTask implements Runnable {

	private RevealCardsTrigger trigger;

	RevealCardsTask(RevealCardsTrigger t) {
		trigger = t;
	}

	public final void run() {
		trigger.activity.interactive = true;
		trigger.activity.messageView.setVisibility(View.GONE);
		trigger.activity.pileView.setVisibility(View.GONE);
		trigger.activity.handView.setVisibility(View.VISIBLE);
		trigger.activity.handView.startAnimation(trigger.activity.fadeIn);
		// Hints appear only when showAssist is on, and the discard hint also needs a non-empty
		// pile.
		if (trigger.activity.appData.showAssist) {
			trigger.activity.stockHint.setVisibility(View.VISIBLE);
		}
		if (trigger.activity.discardPile.size() > 0) {
			trigger.activity.discardView.setVisibility(View.VISIBLE);
			trigger.activity.discardView.startAnimation(trigger.activity.fadeIn);
			if (trigger.activity.appData.showAssist) {
				trigger.activity.discardHint.setVisibility(View.VISIBLE);
			}
		}
	}
}
