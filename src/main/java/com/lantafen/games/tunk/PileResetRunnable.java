package com.lantafen.games.tunk;

/**
 * Runs the discard pile reset on the UI thread.
 */
final class PileResetRunnable implements Runnable {
	
	final Howtoplay activity;
	
	PileResetRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new PileResetUiRunnable(this));
	}
}
