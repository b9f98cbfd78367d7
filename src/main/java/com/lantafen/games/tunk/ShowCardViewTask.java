/*
 * On the UI thread, clears and hides messageView and shows the given card view. If the index
 * matches the left or right seat, it also refreshes that player's cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowCardViewTask implements Runnable {

	private ShowCardViewTrigger trigger;

	ShowCardViewTask(ShowCardViewTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.messageView.getAnimation() != null) {
			trigger.activity.messageView.clearAnimation();
		}
		trigger.activity.messageView.setVisibility(View.GONE);
		trigger.view.setVisibility(View.VISIBLE);
		// An index that matches neither seat only shows the view.
		if (trigger.index == trigger.activity.leftSeatIndex) {
			trigger.activity.showLeftPlayerCards();
		} else if (trigger.index == trigger.activity.rightSeatIndex) {
			trigger.activity.showRightPlayerCards();
		}
	}
}
