/*
 * Passes the activity to RightFoundSpreadUiRunnable and runs it on the UI thread through
 * runOnUiThread.
 */
package com.lantafen.games.tunk;

final class RightFoundSpreadRunnable implements Runnable{

	
	final Howtoplay activity;

	RightFoundSpreadRunnable(Howtoplay paramHowtoplay){
	
		activity = paramHowtoplay;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new RightFoundSpreadUiRunnable(this));
	}
	
}
