/*
 * Posts a ListAnimTask to the UI thread. It keeps the list whose size that task passes to
 * showRightSpreads.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ListAnimDispatch implements Runnable
{
	final Playing playing;
	final ArrayList list;
	ListAnimDispatch(Playing playing, ArrayList list)
	{
		this.playing = playing;
		this.list = list;
	}

	public final void run()
	{
		playing.runOnUiThread(new ListAnimTask(this));
	}
}
