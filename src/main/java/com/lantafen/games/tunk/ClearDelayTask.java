package com.lantafen.games.tunk;

/**
 * Delayed half of ClearTask; spreads rightLaidCards as mode 2.
 */
final class ClearDelayTask implements Runnable
{
	private ClearTask outer;
	ClearDelayTask(ClearTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.rightLaidCards, 2);
	}
}
