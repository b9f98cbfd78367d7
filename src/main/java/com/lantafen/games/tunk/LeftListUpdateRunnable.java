package com.lantafen.games.tunk;

import java.util.ArrayList;

/**
 * Keeps the card list so the UI step can size a spread from it.
 */
final class LeftListUpdateRunnable implements Runnable
{
	
	final ArrayList cards;
	final Howtoplay activity ;

	LeftListUpdateRunnable(Howtoplay paramHowtoplay, ArrayList paramArrayList)
	{
		activity = paramHowtoplay;
		cards = paramArrayList;
	}

	public final void run()
	{
		activity.runOnUiThread(new LeftListUpdateUiRunnable(this));
	}
}
