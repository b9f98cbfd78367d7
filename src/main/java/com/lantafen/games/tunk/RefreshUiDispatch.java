package com.lantafen.games.tunk;

/**
 * Moves the refresh onto the UI thread, because the task below changes views.
 */
final class RefreshUiDispatch implements Runnable
{
	final Playing playing;
	
	RefreshUiDispatch(Playing playing)
	{
		this.playing = playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new RefreshUiTask(this));
	}
}
