package com.lantafen.games.tunk;

final class ListScoreTask implements Runnable
{
	final ListScoreDispatch outer;
	
	ListScoreTask(ListScoreDispatch outer)
	{
		this.outer = outer;
	}
	
	/**
	 * Scores by list size with flag false, then lays out the top hand. With an empty rightLaidCards,
	 * the next turn starts at once.
	 */
	public final void run()
	{
		outer.playing.showLeftSpreads(outer.list.size(), false);
		outer.playing.showRightPlayerCards();
		if(outer.playing.rightLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ListScoreDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}
	}
}
