/*
 * On the UI thread, clears and removes tableCardView, then shows the target view. It refreshes the
 * left or right seat when index equals that seat; other indices update no seat.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class MoveCardRunnable implements Runnable {

	private MoveCardTask owner;

	MoveCardRunnable(MoveCardTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.tableCardView.getAnimation() != null) {
			owner.activity.tableCardView.clearAnimation();
		}
		owner.activity.tableCardView.setVisibility(View.GONE);
		owner.view.setVisibility(View.VISIBLE);

		if(owner.index == owner.activity.leftSeat) {
			owner.activity.updateLeftSeat();
		}
		else if(owner.index == owner.activity.rightSeat) {
			owner.activity.updateRightSeat();
		}
	}
}
