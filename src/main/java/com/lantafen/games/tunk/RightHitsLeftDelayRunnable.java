package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards after spreadDelay.
 */
final class RightHitsLeftDelayRunnable implements Runnable {

	private RightHitsLeftUiRunnable parent;

	RightHitsLeftDelayRunnable(RightHitsLeftUiRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public void run() {

		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
