/*
 * Calls showRightSpreads with the list's size and flag false, then redraws the bottom hand.
 * ListHideDelayTask spreads leftLaidCards after spreadDelay; if that list is empty, the turn
 * passes at once.
 */
package com.lantafen.games.tunk;

final class ListHideTask implements Runnable
{
	final ListHideDispatch outer;
	
	ListHideTask(ListHideDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		outer.playing.showRightSpreads(outer.list.size(), false);
		outer.playing.showLeftPlayerCards();
		if(outer.playing.leftLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ListHideDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}
	}
}
