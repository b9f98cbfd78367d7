/*
 * Calls resetDiscardPile and redraws the right hand. It then schedules RightTookPileDelayRunnable
 * after spreadDelay for pending right cards, or changes the turn immediately when none remain.
 */
package com.lantafen.games.tunk;

final class RightTookPileUiRunnable implements Runnable {
	
	final RightTookPileRunnable parent;	
	
	RightTookPileUiRunnable(RightTookPileRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {

		parent.activity.resetDiscardPile();
		parent.activity.updateRightHand();
		
		if(parent.activity.rightPendingCards.size() > 0){
			
			Howtoplay.handler.postDelayed(new RightTookPileDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
}
