/*
 * Hands the pile-pickup follow-up to the UI thread as LeftTookPileUiRunnable.
 */
package com.lantafen.games.tunk;

final class LeftTookPileRunnable implements Runnable{
	
	final Howtoplay activity ;

	LeftTookPileRunnable(Howtoplay screen){
		
		activity = screen;
	}
	
	public final void run(){
        
		activity.runOnUiThread(new LeftTookPileUiRunnable(this));
	}
	
}
