/*
 * Last, delayed step of the right-hits-left chain, posted by RightHitsLeftUiRunnable when right
 * cards are pending.
 */
package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards after spreadDelay.
 */
final class RightHitsLeftDelayRunnable implements Runnable {

	private RightHitsLeftUiRunnable parent;

	RightHitsLeftDelayRunnable(RightHitsLeftUiRunnable step){
		
		parent = step;
	}

	@Override
	public void run() {

		// The activity is reached through the UI step's parent.
		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
