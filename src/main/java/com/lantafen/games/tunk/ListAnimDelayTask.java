package com.lantafen.games.tunk;

/**
 * Delayed half of ListAnimTask; spreads rightLaidCards as mode 2.
 */
final class ListAnimDelayTask implements Runnable
{
	private ListAnimTask outer;
	ListAnimDelayTask(ListAnimTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.rightLaidCards, 2);
	}
}
