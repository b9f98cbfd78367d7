/*
 * Handles a click on slotViews[index] by first hiding a visible tap hint. If canPlayCard then
 * accepts the selected card and slot, it resets the table and shows the left seat's cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class SlotClickListener implements View.OnClickListener {

	private Playingtwo activity;
	private int index;

	SlotClickListener(Playingtwo activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		if(v == activity.slotViews[index]) {
			if(activity.tapHighlight.getVisibility() == View.VISIBLE) {
				Playingtwo.hideTapHint(activity);
			}
			if(Playingtwo.canPlayCard(activity,activity.selectedCard,activity.selectedSlot)) {
				activity.resetTable();
				activity.showSeatCards(activity.leftSeat);
			}
		}
	}
}
