/*
 * Posts a new SpreadClearTask to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class SpreadClearDispatch implements Runnable
{
	final Playing playing;
	SpreadClearDispatch(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new SpreadClearTask(this));
	}
}
