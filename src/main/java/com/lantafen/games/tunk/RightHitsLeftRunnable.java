/*
 * Carries the hit cards and the activity to RightHitsLeftUiRunnable on the UI thread, where only
 * the cards' count is read.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class RightHitsLeftRunnable implements Runnable{
	
	final ArrayList cards;
	final Howtoplay activity;

	RightHitsLeftRunnable(Howtoplay paramHowtoplay, ArrayList hitCards){
		
		activity = paramHowtoplay;
		cards = hitCards;
	}
	
	public final void run(){
	    
		activity.runOnUiThread(new RightHitsLeftUiRunnable(this));
	}
	
}
