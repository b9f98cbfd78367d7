package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards after spreadDelay.
 */
final class ArrayListUpdateDelayRunnable implements Runnable{
    
	private ArrayListUpdateUiRunnable parent;

	ArrayListUpdateDelayRunnable(ArrayListUpdateUiRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public void run() {
	    
		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
