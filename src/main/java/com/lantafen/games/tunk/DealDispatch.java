/*
 * Posts a new DealTask to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class DealDispatch implements Runnable
{
	final Playing playing;
	
	DealDispatch(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new DealTask(this));
	}
}
