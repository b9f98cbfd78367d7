package com.lantafen.games.tunk;

final class SpreadClearTask implements Runnable
{
	final SpreadClearDispatch outer;
	SpreadClearTask(SpreadClearDispatch outer)
	{
		this.outer = outer;
	}
	
	/**
	 * Refreshes state, lays out the bottom hand, then spreads leftLaidCards after spreadDelay or
	 * passes the turn when it is empty.
	 */
	public final void run()
	{
		outer.playing.showDiscardTop();
		outer.playing.showLeftPlayerCards();
		if(outer.playing.leftLaidCards.size() > 0)
		{   
			Playing.handler.postDelayed(new SpreadClearDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{	
			outer.playing.nextTurn(false, false);
		}
	}
}
