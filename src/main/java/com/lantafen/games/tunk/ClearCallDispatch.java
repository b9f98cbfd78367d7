package com.lantafen.games.tunk;

/**
 * Moves the state refresh onto the UI thread.
 */
final class ClearCallDispatch implements Runnable
{
	final Playing playing;
	ClearCallDispatch(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new ClearCallTask(this));
	}
}
