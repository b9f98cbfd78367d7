package com.lantafen.games.tunk;

/**
 * Hands the discard pile refresh over to the UI thread.
 */
final class TopPileUpdateRunnable implements Runnable {

	final Howtoplay activity ;
	
	TopPileUpdateRunnable(Howtoplay activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		activity.runOnUiThread(new TopPileUpdateUiRunnable(this));
	}
	
}
