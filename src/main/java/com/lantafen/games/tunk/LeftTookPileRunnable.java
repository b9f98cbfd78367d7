package com.lantafen.games.tunk;

/**
 * Runs the discard pile reset for the left side on the UI thread.
 */
final class LeftTookPileRunnable implements Runnable{
	
	final Howtoplay activity ;

	LeftTookPileRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}
	
	public final void run(){
        
		activity.runOnUiThread(new LeftTookPileUiRunnable(this));
	}
	
}
