package com.lantafen.games.tunk;

final class ArrayListSpreadUiRunnable implements Runnable{
	   
	final ArrayListSpreadRunnable parent;
	
	ArrayListSpreadUiRunnable(ArrayListSpreadRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public final void run() {
		parent.activity.updateLeftSpread(parent.cards.size(), false);
		parent.activity.updateRightHand();
		
		// With no right cards pending, nothing is scheduled and changeTurn is not called here.
		if(parent.activity.rightPendingCards.size() > 0){
		    
			Howtoplay.handler.postDelayed(new ArrayListSpreadDelayRunnable(this), parent.activity.spreadDelay);
		}
	}
	
}
