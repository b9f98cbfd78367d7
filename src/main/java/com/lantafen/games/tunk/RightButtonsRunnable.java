package com.lantafen.games.tunk;

/**
 * Builds the right player's card views on the UI thread.
 */
final class RightButtonsRunnable implements Runnable{
	
	final Howtoplay activity ;

	RightButtonsRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	public final void run(){
	
		activity.runOnUiThread(new RightButtonsUiRunnable(this));
	} 
	
}
