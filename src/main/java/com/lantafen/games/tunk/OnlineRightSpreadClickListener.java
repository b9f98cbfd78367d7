/*
 * Click handler for a card in rightSpreadViews: it closes the detach overlay if shown, then tries
 * a pick with rightHitSeat and rightHitSpread and keeps the current selectedCard.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OnlineRightSpreadClickListener implements View.OnClickListener {
	private Playingtwo activity;
	private int index;

	OnlineRightSpreadClickListener(Playingtwo activity, int i) {
		this.activity = activity;
		this.index = i;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.rightSpreadViews[this.index]) {
			com.lantafen.games.DebugLog.log(">>>>>>>>rightSpreadCards onclick");

			// The overlay is closed whether or not the pick below matches.
			if (activity.overlayView.getVisibility() == View.VISIBLE) {
				activity.dismissDetachDialog();
			}
			// Only on a matched pick is the selection cleared and selectedCard selected again.
			if (activity.pickCardsActionMatched(activity.rightHitSeat, activity.rightHitSpread)) {
				activity.clearSelection();
				activity.selectCard(activity.selectedCard);
			}

		}
	}
}
