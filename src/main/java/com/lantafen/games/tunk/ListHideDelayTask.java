package com.lantafen.games.tunk;

/**
 * Delayed half of ListHideTask; spreads leftLaidCards as mode 1.
 */
final class ListHideDelayTask implements Runnable
{
	private ListHideTask outer;
	ListHideDelayTask(ListHideTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.leftLaidCards, 1);
	}
}
