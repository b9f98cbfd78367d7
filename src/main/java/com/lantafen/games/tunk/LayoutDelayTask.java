package com.lantafen.games.tunk;

/**
 * Delayed half of LayoutTask.
 */
final class LayoutDelayTask implements Runnable
{
	private LayoutTask outer;
	LayoutDelayTask(LayoutTask v)
	{
		outer = v;
	}
	
	public final void run()
	{
		// leftLaidCards is checked again at run time because it may change during spreadDelay. If
		// it is empty, the turn passes.
		if(outer.outer.playing.leftLaidCards.size() > 0)
		{
			outer.outer.playing.spreadCards(outer.outer.playing.leftLaidCards, 1);
		}
		else
		{
			outer.outer.playing.nextTurn(false, false);
		}
		
	}
}
