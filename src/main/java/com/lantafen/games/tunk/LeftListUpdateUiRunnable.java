package com.lantafen.games.tunk;

final class LeftListUpdateUiRunnable implements Runnable {
	
	final LeftListUpdateRunnable parent;
	
	LeftListUpdateUiRunnable(LeftListUpdateRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}
	@Override
	public final void run() {
		
		parent.activity.updateRightSpread(parent.cards.size(), false);
		parent.activity.updateLeftHand();
		
		// Pending left cards are spread after spreadDelay; with none the turn passes at once.
		if(parent.activity.leftPendingCards.size() > 0){
			Howtoplay.handler.postDelayed(new LeftListUpdateDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
	
}
