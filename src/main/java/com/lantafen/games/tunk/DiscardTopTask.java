/*
 * Calls showDiscardTop on the UI thread after DiscardTopDispatch posts this task.
 */
package com.lantafen.games.tunk;

final class DiscardTopTask implements Runnable
{
	private DiscardTopDispatch outer;
	DiscardTopTask(DiscardTopDispatch v)
	{
		outer = v;
	}

	public final void run()
	{
		outer.playing.showDiscardTop();
	}
}
