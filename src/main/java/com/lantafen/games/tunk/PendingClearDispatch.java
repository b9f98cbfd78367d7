/*
 * Posts a new HandRebuilder to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class PendingClearDispatch implements Runnable
{
	final Playing playing;
	PendingClearDispatch(Playing playing)
	{
		this.playing = playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new HandRebuilder(this));	
	}
}
