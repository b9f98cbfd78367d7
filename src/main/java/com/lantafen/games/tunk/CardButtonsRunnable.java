package com.lantafen.games.tunk;

/**
 * Builds the left player's card views on the UI thread.
 */
final class CardButtonsRunnable implements Runnable
{
	final Howtoplay activity;

	CardButtonsRunnable(Howtoplay paramHowtoplay)
	{
		activity = paramHowtoplay;
	}

	public final void run(){
	    
		activity.runOnUiThread(new CardButtonsUiRunnable(this));
	}
}
