/*
 * Hands the found-spread step to the UI thread; activity is all LeftFoundSpreadUiRunnable reads.
 */
package com.lantafen.games.tunk;

final class LeftFoundSpreadRunnable implements Runnable{

	final Howtoplay activity ;

	LeftFoundSpreadRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	public final void run(){
	
		activity.runOnUiThread(new LeftFoundSpreadUiRunnable(this));
	}
	
}
