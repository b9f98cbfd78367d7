/*
 * Moves the discard-landed step onto the UI thread, where ComputerDiscardLandedUiRunnable reads
 * the seat stored in side.
 */
package com.lantafen.games.tunk;

final class ComputerDiscardLandedRunnable implements Runnable {

	final Howtoplay activity;
	final int side;

	ComputerDiscardLandedRunnable(Howtoplay paramHowtoplay, int seat){
		activity = paramHowtoplay;
		side = seat;
	}

	public final void run() {
		activity.runOnUiThread(new ComputerDiscardLandedUiRunnable(this));
	}
}
