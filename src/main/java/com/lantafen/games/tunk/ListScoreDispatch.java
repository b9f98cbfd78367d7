/*
 * Posts a ListScoreTask to the UI thread. It keeps the list whose size that task passes to
 * showLeftSpreads.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ListScoreDispatch implements Runnable
{
	final Playing playing;
	final ArrayList list;
	ListScoreDispatch(Playing playing, ArrayList list)
	{
		this.playing = playing;
		this.list = list;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new ListScoreTask(this));
	}
}
