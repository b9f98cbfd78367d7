/*
 * On the UI thread, clears and removes playedCardView, then shows the target view. It refreshes
 * the left or right seat when index equals that seat; any other index refreshes no seat.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class MoveCardLowerRunnable implements Runnable {

	private MoveCardLowerTask owner;
	MoveCardLowerRunnable(MoveCardLowerTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.playedCardView.getAnimation() != null) {
			owner.activity.playedCardView.clearAnimation();
		}
		owner.activity.playedCardView.setVisibility(View.GONE);
		owner.view.setVisibility(View.VISIBLE);

		if(owner.index == owner.activity.leftSeat) {
			owner.activity.updateLeftSeat();
		}
		else if(owner.index == owner.activity.rightSeat) {
			owner.activity.updateRightSeat();
		}
	}
}
