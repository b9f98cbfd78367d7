/*
 * Logs a click on an open card, then hides the tap hint when the clicked view is still
 * openCardViews[index] and tapHighlight is visible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OpenCardClickListener implements View.OnClickListener {

	private SpreadCardsRunnable2 owner;
	private int index;
	OpenCardClickListener(SpreadCardsRunnable2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		com.lantafen.games.DebugLog.log(">>>>>>>>> leftSpreadCards2 on click");
		// SpreadCardsRunnable2 rebuilds openCardViews on each spread, so views from an earlier
		// spread fail this check.
		if(v == owner.owner.activity.openCardViews[index]) {

			if(owner.owner.activity.tapHighlight.getVisibility() == View.VISIBLE) {
				Playingtwo.hideTapHint(owner.owner.activity);
			}
		}
	}
}
