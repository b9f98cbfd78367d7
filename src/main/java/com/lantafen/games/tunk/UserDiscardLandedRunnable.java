package com.lantafen.games.tunk;

/**
 * Hands the discard pile refresh over to the UI thread.
 */
final class UserDiscardLandedRunnable implements Runnable {

	final Howtoplay activity ;
	
	UserDiscardLandedRunnable(Howtoplay activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		activity.runOnUiThread(new UserDiscardLandedUiRunnable(this));
	}
	
}
