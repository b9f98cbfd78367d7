/*
 * Passes the hit cards and the activity to LeftHitsRightUiRunnable through runOnUiThread, so that
 * the follow-up runs on the UI thread.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class LeftHitsRightRunnable implements Runnable
{
	
	final ArrayList cards;
	final Howtoplay activity ;

	LeftHitsRightRunnable(Howtoplay paramHowtoplay, ArrayList hitCards)
	{
		activity = paramHowtoplay;
		cards = hitCards;
	}

	public final void run()
	{
		activity.runOnUiThread(new LeftHitsRightUiRunnable(this));
	}
}
