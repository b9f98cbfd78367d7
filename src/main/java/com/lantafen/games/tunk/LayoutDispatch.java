/*
 * Posts a new LayoutTask to the UI thread each time it runs.
 */
package com.lantafen.games.tunk;

final class LayoutDispatch implements Runnable
{
	final Playing playing;
	
	LayoutDispatch(Playing playing)
	{
		this.playing=playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new LayoutTask(this));
	}
}
