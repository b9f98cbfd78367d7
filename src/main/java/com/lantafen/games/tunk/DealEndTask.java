/*
 * Runs on the UI thread after the deal animation and redraws the user's cards with
 * renderCards(activity, 0, false).
 */
package com.lantafen.games.tunk;

final class DealEndTask implements Runnable {

	private DealCardsEndListener listener;

	DealEndTask(DealCardsEndListener l) {
		listener = l;
	}

	public final void run() {
		Playing.renderCards(listener.trigger.listener.activity, 0, false);
	}
}
