package com.lantafen.games.tunk;

/**
 * Moves the end of a discard animation onto the UI thread; side is a player index.
 */
final class ListHideRunnable implements Runnable {

	final Howtoplay activity;
	final int side;

	ListHideRunnable(Howtoplay paramHowtoplay, int paramInt){
		activity = paramHowtoplay;
		side = paramInt;
	}

	public final void run() {
		activity.runOnUiThread(new ListHideUiRunnable(this));
	}
}
