package com.lantafen.games.tunk;

/**
 * Delayed half of LayoutTaskB.
 */
final class LayoutDelayTaskB implements Runnable
{
	private LayoutTaskB outer;
	LayoutDelayTaskB(LayoutTaskB v)
	{
		outer = v;
	}
	
	public final void run()
	{
		// rightLaidCards is checked again at run time. If it is empty, the turn passes.
		if(outer.outer.playing.rightLaidCards.size() > 0)
		{
			outer.outer.playing.spreadCards(outer.outer.playing.rightLaidCards, 2);
		}
		else
		{
			outer.outer.playing.nextTurn(false, false);
		}
		
	}
}
