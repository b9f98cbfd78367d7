package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards once spreadDelay has passed.
 */
final class RightTookPileDelayRunnable implements Runnable {
	
	private RightTookPileUiRunnable parent ;

	RightTookPileDelayRunnable(RightTookPileUiRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public void run() {
		
		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
