/*
 * Once spreadDelay passes, spreads rightPendingCards with argument 2, reaching the activity
 * through RightFoundSpreadUiRunnable's parent.
 */
package com.lantafen.games.tunk;

final class RightFoundSpreadDelayRunnable implements Runnable {

	private RightFoundSpreadUiRunnable parent ;
	
	RightFoundSpreadDelayRunnable(RightFoundSpreadUiRunnable step){
		
		parent = step;
	}
	@Override
	public void run() {

		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
		
	}
}
