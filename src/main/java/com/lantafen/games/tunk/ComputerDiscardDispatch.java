/*
 * Posts a ComputerDiscardTask to the UI thread. It carries the seat index that the task compares
 * against leftSeatIndex and rightSeatIndex.
 */
package com.lantafen.games.tunk;

final class ComputerDiscardDispatch implements Runnable
{
	final Playing playing;
	final int index;

	ComputerDiscardDispatch(Playing playing, int index)
	{
		this.playing = playing;
		this.index = index;
	}

	public final void run()
	{
		playing.runOnUiThread(new ComputerDiscardTask(this));
	}
}
