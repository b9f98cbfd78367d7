/*
 * On the UI thread, shows the discard pile's top card when the pile is non-empty and removes
 * tableCardView. It then calls showCard with index 0 and false and refreshes the board.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class RefreshPileRunnable implements Runnable {

	private RefreshPileTask owner;

	RefreshPileRunnable(RefreshPileTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.activity.discardPile.size() > 0) {
			owner.activity.discardView.setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.discardPile.get(owner.activity.discardPile.size()-1)));
			owner.activity.discardView.setVisibility(View.VISIBLE);
		}

		owner.activity.tableCardView.setVisibility(View.GONE);

		Playingtwo.showCard(owner.activity,0,false);

		owner.activity.refreshBoard();
	}
}
