package com.lantafen.games.tunk;

/**
 * Runs the right spread update on the UI thread.
 */
final class RightListRunnable implements Runnable{

	
	final Howtoplay activity;

	RightListRunnable(Howtoplay paramHowtoplay){
	
		activity = paramHowtoplay;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new RightListUiRunnable(this));
	}
	
}
