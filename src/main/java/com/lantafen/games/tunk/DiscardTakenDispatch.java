/*
 * Posts a DiscardTakenTask to the UI thread. It carries the card view to reveal and the seat index
 * whose hand that task redraws.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class DiscardTakenDispatch implements Runnable
{
	final Playing playing;
	final ImageView view;
	final int index;
	DiscardTakenDispatch(Playing playing, ImageView view, int index)
	{
		this.playing = playing;
		this.view = view;
		this.index = index;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new DiscardTakenTask(this));
	}
}
