/*
 * Redraws the right spread from the hit count with false, then the left hand. Any left pending
 * cards are spread after spreadDelay; otherwise changeTurn(false, false) runs.
 */
package com.lantafen.games.tunk;

final class LeftHitsRightUiRunnable implements Runnable {
	
	final LeftHitsRightRunnable parent;
	
	LeftHitsRightUiRunnable(LeftHitsRightRunnable step){
		
		parent = step;
	}
	@Override
	public final void run() {
		
		parent.activity.updateRightSpread(parent.cards.size(), false);
		parent.activity.updateLeftHand();
		
		if(parent.activity.leftPendingCards.size() > 0){
			Howtoplay.handler.postDelayed(new LeftHitsRightDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
	
}
