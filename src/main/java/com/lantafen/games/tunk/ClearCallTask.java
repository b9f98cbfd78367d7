package com.lantafen.games.tunk;

final class ClearCallTask implements Runnable
{
	private ClearCallDispatch outer;
	ClearCallTask(ClearCallDispatch v)
	{
		outer = v;
	}

	/**
	 * Only refreshes state; no layout or turn change follows.
	 */
	public final void run()
	{
		outer.playing.showDiscardTop();
	}
}
