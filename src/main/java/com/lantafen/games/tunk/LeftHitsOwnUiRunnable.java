/*
 * Redraws the left spread using the hit count with true, then the left hand. Pending left cards
 * are spread after spreadDelay; otherwise the turn changes immediately.
 */
package com.lantafen.games.tunk;

final class LeftHitsOwnUiRunnable implements Runnable{
	
	final LeftHitsOwnRunnable parent ;
	
	LeftHitsOwnUiRunnable(LeftHitsOwnRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {
		
		parent.activity.updateLeftSpread(parent.cards.size(), true);
		parent.activity.updateLeftHand();
		
		if(parent.activity.leftPendingCards.size() > 0){
			Howtoplay.handler.postDelayed(new LeftHitsOwnDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}

}
