/*
 * Reaches the activity through its parent's parent and spreads its rightPendingCards for side 2.
 */
package com.lantafen.games.tunk;

final class RightTookPileDelayRunnable implements Runnable {
	
	private RightTookPileUiRunnable parent ;

	RightTookPileDelayRunnable(RightTookPileUiRunnable step){
		
		parent = step;
	}

	@Override
	public void run() {
		
		parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
	}
}
