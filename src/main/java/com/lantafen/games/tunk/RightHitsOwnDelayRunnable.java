/*
 * Last, delayed step of the right-hits-own chain, posted by RightHitsOwnUiRunnable when right
 * cards are pending.
 */
package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards after spreadDelay.
 */
final class RightHitsOwnDelayRunnable implements Runnable{
    
	private RightHitsOwnUiRunnable parent;

	RightHitsOwnDelayRunnable(RightHitsOwnUiRunnable step){
		
		parent = step;
	}

	@Override
	public void run() {
	    
		// The activity is reached through the UI step's parent.
		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
