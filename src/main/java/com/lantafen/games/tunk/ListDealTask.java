/*
 * Shows the bottom spreads for the list's size with flag true and redraws the bottom hand. A
 * non-empty leftLaidCards is spread as mode 1 by ListDealDelayTask after spreadDelay; otherwise
 * the turn passes.
 */
package com.lantafen.games.tunk;

final class ListDealTask implements Runnable
{
	final ListDealDispatch outer;
	
	ListDealTask(ListDealDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		outer.playing.showLeftSpreads(outer.list.size(), true);
		outer.playing.showLeftPlayerCards();
		if(outer.playing.leftLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ListDealDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}	
	}
}
