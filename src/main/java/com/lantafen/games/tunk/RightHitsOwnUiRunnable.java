/*
 * Redraws the right spread using the hit count with true, then the right hand. Leftover
 * rightPendingCards are spread after spreadDelay; otherwise changeTurn(false, false) runs.
 */
package com.lantafen.games.tunk;

final class RightHitsOwnUiRunnable implements Runnable{
	
	final RightHitsOwnRunnable parent;
	
	RightHitsOwnUiRunnable(RightHitsOwnRunnable step){
		
		parent = step;
	}
	
	public final void run(){
	    
		parent.activity.updateRightSpread(parent.cards.size(), true);
		parent.activity.updateRightHand();
		
		if(parent.activity.rightPendingCards.size() > 0){
		    
			Howtoplay.handler.postDelayed(new RightHitsOwnDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
		    parent.activity.changeTurn(false, false);
		}
	}
	
}
