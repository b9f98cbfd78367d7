package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards once spreadDelay has passed.
 */
final class PileResetDelayRunnable implements Runnable {

	private PileResetUiRunnable parent ;
	
	PileResetDelayRunnable(PileResetUiRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}
	@Override
	public void run() {

		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
		
	}
}
