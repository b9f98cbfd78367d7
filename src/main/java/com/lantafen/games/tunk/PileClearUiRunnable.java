package com.lantafen.games.tunk;

final class PileClearUiRunnable implements Runnable {
	
	final PileClearRunnable parent ;
	
	PileClearUiRunnable(PileClearRunnable paramHowtoplay){
		
		parent = paramHowtoplay;
	}

	@Override
	public final void run() {
		
		// Reset the pile before redrawing. Pending left cards are spread after spreadDelay;
		// otherwise the turn passes.
		parent.activity.resetDiscardPile();
		parent.activity.updateLeftHand();
		
		if(parent.activity.leftPendingCards.size() > 0){
			
			Howtoplay.handler.postDelayed(new PileClearDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
	
}
