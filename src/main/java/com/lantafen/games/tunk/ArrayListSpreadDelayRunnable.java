package com.lantafen.games.tunk;

/**
 * Spreads the right pending cards after spreadDelay.
 */
final class ArrayListSpreadDelayRunnable implements Runnable {

	private ArrayListSpreadUiRunnable parent;

	ArrayListSpreadDelayRunnable(ArrayListSpreadUiRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public void run() {

		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
