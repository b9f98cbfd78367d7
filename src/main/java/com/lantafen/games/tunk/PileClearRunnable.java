package com.lantafen.games.tunk;

/**
 * Runs the discard pile reset for the left side on the UI thread.
 */
final class PileClearRunnable implements Runnable{
	
	final Howtoplay activity ;

	PileClearRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}
	
	public final void run(){
        
		activity.runOnUiThread(new PileClearUiRunnable(this));
	}
	
}
