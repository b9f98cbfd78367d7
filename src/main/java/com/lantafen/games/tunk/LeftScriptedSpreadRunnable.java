/*
 * Moves the scripted left card layout onto the UI thread through LeftScriptedSpreadUiRunnable.
 */
package com.lantafen.games.tunk;

final class LeftScriptedSpreadRunnable implements Runnable
{
	final Howtoplay activity;

	LeftScriptedSpreadRunnable(Howtoplay paramHowtoplay)
	{
		activity = paramHowtoplay;
	}

	public final void run(){
	    
		activity.runOnUiThread(new LeftScriptedSpreadUiRunnable(this));
	}
}
