/*
 * Posts a new DiscardTopTask to the UI thread, where that task redraws the discard top.
 */
package com.lantafen.games.tunk;

final class DiscardTopDispatch implements Runnable
{
	final Playing playing;
	DiscardTopDispatch(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new DiscardTopTask(this));
	}
}
