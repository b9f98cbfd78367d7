package com.lantafen.games.tunk;

/**
 * Delayed half of ListDealTask; spreads leftLaidCards as mode 1.
 */
final class ListDealDelayTask implements Runnable
{
	private ListDealTask outer;
	ListDealDelayTask(ListDealTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.leftLaidCards, 1);
	}
}
