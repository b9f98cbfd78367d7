package com.lantafen.games.tunk;

/**
 * Delayed half of ListScoreTask; spreads rightLaidCards as mode 2.
 */
final class ListScoreDelayTask implements Runnable
{
	private ListScoreTask outer;
	ListScoreDelayTask(ListScoreTask v)
	{
		outer = v;
	}	
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.rightLaidCards, 2);
	}
}
