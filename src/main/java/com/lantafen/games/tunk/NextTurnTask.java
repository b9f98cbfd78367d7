/*
 * When the round is over, forces finishTurn; otherwise starts nextSeat's turn, but only while the
 * deck still holds cards.
 */
package com.lantafen.games.tunk;

final class NextTurnTask implements Runnable {

	private Playing activity;
	

	NextTurnTask(Playing act) {
		activity = act;
	}

	public final void run() {
		if (activity.isRoundOver()) {
			activity.forceFinish = true;
			activity.finishTurn(false, false);
		} else {
			if (activity.deck.size() > 0) {
				
				Playing.startTurnOf(activity,activity.nextSeat);
			}
		}
	}
}
