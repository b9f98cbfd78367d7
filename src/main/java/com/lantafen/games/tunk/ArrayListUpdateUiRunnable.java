package com.lantafen.games.tunk;

final class ArrayListUpdateUiRunnable implements Runnable{
	
	final ArrayListUpdateRunnable parent;
	
	ArrayListUpdateUiRunnable(ArrayListUpdateRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}
	
	public final void run(){
	    
		parent.activity.updateRightSpread(parent.cards.size(), true);
		parent.activity.updateRightHand();
		
		// Pending right cards are spread after spreadDelay; with none the turn passes at once.
		if(parent.activity.rightPendingCards.size() > 0){
		    
			Howtoplay.handler.postDelayed(new ArrayListUpdateDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
		    parent.activity.changeTurn(false, false);
		}
	}
	
}
