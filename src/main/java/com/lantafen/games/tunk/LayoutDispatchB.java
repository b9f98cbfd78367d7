/*
 * Posts a new LayoutTaskB to the UI thread; it is the top-row counterpart of LayoutDispatch.
 */
package com.lantafen.games.tunk;

final class LayoutDispatchB implements Runnable
{
	final Playing playing;
	LayoutDispatchB(Playing playing)
	{
		this.playing = playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new LayoutTaskB(this));
	}
}
