package com.lantafen.games.tunk;

/**
 * Moves the end of a deal animation onto the UI thread, where dealView can be changed.
 */
final class AnimateDispatch implements Runnable
{
	final Playing playing;
	final int index;

	AnimateDispatch(Playing playing, int index)
	{
		this.playing = playing;
		this.index = index;
	}

	public final void run()
	{
		playing.runOnUiThread(new AnimateTask(this));
	}
}
