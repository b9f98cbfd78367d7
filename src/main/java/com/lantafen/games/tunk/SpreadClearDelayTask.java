package com.lantafen.games.tunk;

/**
 * Delayed half of SpreadClearTask; spreads leftLaidCards as mode 1.
 */
final class SpreadClearDelayTask implements Runnable
{
	private SpreadClearTask outer;
	SpreadClearDelayTask(SpreadClearTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.leftLaidCards, 1);
	}
}
