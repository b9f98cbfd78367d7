/*
 * Forwards the hit cards and the activity to RightHitsOwnUiRunnable on the UI thread, where the
 * list is only measured.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class RightHitsOwnRunnable implements Runnable{
	
	final ArrayList cards;
	final Howtoplay activity;

	RightHitsOwnRunnable(Howtoplay paramHowtoplay, ArrayList hitCards){
		
		activity = paramHowtoplay;
		cards = hitCards;
	}
	
	public final void run(){
	    
		activity.runOnUiThread(new RightHitsOwnUiRunnable(this));
	}
}
