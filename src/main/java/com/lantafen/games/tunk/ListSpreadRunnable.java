package com.lantafen.games.tunk;

/**
 * Runs the left spread update on the UI thread.
 */
final class ListSpreadRunnable implements Runnable{

	final Howtoplay activity ;

	ListSpreadRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	public final void run(){
	
		activity.runOnUiThread(new ListSpreadUiRunnable(this));
	}
	
}
