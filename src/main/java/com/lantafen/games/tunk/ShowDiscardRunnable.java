/*
 * On the UI thread, clears and removes tableCardView and marks a play pending. It then shows the
 * card for the given code, refreshes the board and finally marks a refresh pending.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowDiscardRunnable implements Runnable {

	private ShowDiscardTask owner;

	ShowDiscardRunnable(ShowDiscardTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.tableCardView.getAnimation() != null) {
			owner.activity.tableCardView.clearAnimation();
		}
		owner.activity.pendingPlay = true;
		owner.activity.tableCardView.setVisibility(View.GONE);
		Playingtwo.showCard(owner.activity,Playingtwo.lookupCardIndex(owner.activity,owner.cardCode),true);
		owner.activity.refreshBoard();
		owner.activity.pendingRefresh = true;
	}
}
