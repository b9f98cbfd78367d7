/*
 * Posts a new RefreshScoreTask to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class RefreshScoreDispatch implements Runnable
{
	final Playing playing;
	RefreshScoreDispatch(Playing playing)
	{
		this.playing = playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new RefreshScoreTask(this));
	}
}
