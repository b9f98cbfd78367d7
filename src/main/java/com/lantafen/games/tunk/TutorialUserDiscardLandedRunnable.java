/*
 * Moves the tutorial discard-landed step onto the UI thread through
 * TutorialUserDiscardLandedUiRunnable.
 */
package com.lantafen.games.tunk;

final class TutorialUserDiscardLandedRunnable implements Runnable {

	final Howtoplay activity ;
	
	TutorialUserDiscardLandedRunnable(Howtoplay activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		activity.runOnUiThread(new TutorialUserDiscardLandedUiRunnable(this));
	}
	
}
