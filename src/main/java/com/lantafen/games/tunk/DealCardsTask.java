/*
 * Shows one card view per user card with its face drawable, starts the shared dealAnimation on
 * each, then attaches the listener whose end renders the hand.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DealCardsTask implements Runnable {

	final HandRevealListener listener;

	DealCardsTask(HandRevealListener l) {
		listener = l;
	}

	public final void run() {
		// cardViews must hold at least userCards.size() slots.
		for (int i = 0; i < listener.activity.userCards.size(); i++) {
			listener.activity.cardViews[i].setVisibility(View.VISIBLE);
			listener.activity.cardViews[i].setBackgroundResource(Playing.cardDrawable(
					listener.activity, listener.activity.userCards.get(i)));
			listener.activity.cardViews[i].startAnimation(listener.activity.dealAnimation);
		}
		listener.activity.dealAnimation.setAnimationListener(new DealCardsEndListener(this));
	}
}
