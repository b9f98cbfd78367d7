/*
 * Calls resetDiscardPile and redraws the left hand. It then either schedules
 * LeftTookPileDelayRunnable for pending left cards or calls changeTurn(false, false) immediately.
 */
package com.lantafen.games.tunk;

final class LeftTookPileUiRunnable implements Runnable {
	
	final LeftTookPileRunnable parent ;
	
	LeftTookPileUiRunnable(LeftTookPileRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {
		
		parent.activity.resetDiscardPile();
		parent.activity.updateLeftHand();
		
		if(parent.activity.leftPendingCards.size() > 0){
			
			Howtoplay.handler.postDelayed(new LeftTookPileDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
	
}
