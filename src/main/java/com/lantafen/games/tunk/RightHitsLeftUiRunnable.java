/*
 * Redraws the left spread from the hit count with false, then the right hand. Pending right cards
 * go to RightHitsLeftDelayRunnable after spreadDelay; otherwise the turn changes.
 */
package com.lantafen.games.tunk;

final class RightHitsLeftUiRunnable implements Runnable{
	   
	final RightHitsLeftRunnable parent;
	
	RightHitsLeftUiRunnable(RightHitsLeftRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {
		parent.activity.updateLeftSpread(parent.cards.size(), false);
		parent.activity.updateRightHand();
		
		if(parent.activity.rightPendingCards.size() > 0){
		    
			Howtoplay.handler.postDelayed(new RightHitsLeftDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
		    parent.activity.changeTurn(false, false);
		}
	}
	
}
