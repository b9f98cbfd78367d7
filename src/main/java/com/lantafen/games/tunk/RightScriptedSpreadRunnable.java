/*
 * Runs RightScriptedSpreadUiRunnable on the UI thread so that the right card row is rebuilt there.
 */
package com.lantafen.games.tunk;

final class RightScriptedSpreadRunnable implements Runnable{
	
	final Howtoplay activity ;

	RightScriptedSpreadRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	public final void run(){
	
		activity.runOnUiThread(new RightScriptedSpreadUiRunnable(this));
	} 
	
}
