/*
 * Carries the hit cards and the activity to LeftHitsOwnUiRunnable on the UI thread, where only the
 * list's size is used.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class LeftHitsOwnRunnable implements Runnable{
	
	final ArrayList cards;
	final Howtoplay activity;

	LeftHitsOwnRunnable(Howtoplay screen, ArrayList hitCards){
	
		activity = screen;
		cards = hitCards;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new LeftHitsOwnUiRunnable(this));
	}
	
}
