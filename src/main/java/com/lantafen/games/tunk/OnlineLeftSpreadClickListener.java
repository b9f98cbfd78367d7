/*
 * Click handler for a card in leftSpreadViews: when pickCardsActionMatched accepts leftHitSeat and
 * leftHitSpread, it clears the selection and selects card 0.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OnlineLeftSpreadClickListener implements View.OnClickListener {
	private Playingtwo activity;
	private int index;

	OnlineLeftSpreadClickListener(Playingtwo activity, int i) {
		this.activity = activity;
		this.index = i;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.leftSpreadViews[this.index]) {
			if (activity.pickCardsActionMatched(activity.leftHitSeat, activity.leftHitSpread)) {
				activity.clearSelection();
				activity.selectCard(0);
			}
		}
	}
}
