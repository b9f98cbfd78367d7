package com.lantafen.games.tunk;

import java.util.ArrayList;

/**
 * Keeps the card list so the UI step can size the left spread from it.
 */
final class LeftListRunnable implements Runnable{
	
	final ArrayList cards;
	final Howtoplay activity;

	LeftListRunnable(Howtoplay paramHowtoplay, ArrayList paramArrayList){
	
		activity = paramHowtoplay;
		cards = paramArrayList;
	}

	@Override
	public final void run() {
		
		activity.runOnUiThread(new LeftListUiRunnable(this));
	}
	
}
