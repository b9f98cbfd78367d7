package com.lantafen.games.tunk;

final class ClearTask implements Runnable
{
	final ClearDispatch outer;
	
	ClearTask(ClearDispatch outer)
	{
		this.outer = outer;
	}
	
	/**
	 * Refreshes state, lays out the top hand, then spreads rightLaidCards after spreadDelay or passes
	 * the turn when it is empty.
	 */
	public final void run()
	{
		outer.playing.showDiscardTop();
		outer.playing.showRightPlayerCards();
		if(outer.playing.rightLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ClearDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}
	}
}
