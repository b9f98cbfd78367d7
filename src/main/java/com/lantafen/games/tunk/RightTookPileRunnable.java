/*
 * Sends the pile-pickup follow-up to the UI thread as RightTookPileUiRunnable, passing only the
 * activity.
 */
package com.lantafen.games.tunk;

final class RightTookPileRunnable implements Runnable {
	
	final Howtoplay activity;
	
	RightTookPileRunnable(Howtoplay paramHowtoplay){
		
		activity = paramHowtoplay;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new RightTookPileUiRunnable(this));
	}
}
