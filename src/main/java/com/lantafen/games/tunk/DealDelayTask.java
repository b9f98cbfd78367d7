package com.lantafen.games.tunk;

/**
 * Delayed half of DealTask; spreads leftLaidCards as mode 1 without checking again that it is
 * non-empty.
 */
final class DealDelayTask implements Runnable
{
	private DealTask outer;
	DealDelayTask(DealTask v)
	{
		outer = v;
	}
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.leftLaidCards, 1);
	}
}
