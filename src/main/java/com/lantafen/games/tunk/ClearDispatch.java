/*
 * Posts a new ClearTask to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class ClearDispatch implements Runnable
{
	final Playing playing;
	ClearDispatch(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new ClearTask(this));
	}
}
