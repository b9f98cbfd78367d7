/*
 * Shows the top spreads for the list's size with flag true and redraws the top hand.
 * ListAnimDelayTask then spreads rightLaidCards after spreadDelay; with nothing laid, the turn
 * passes at once.
 */
package com.lantafen.games.tunk;

final class ListAnimTask implements Runnable
{
	final ListAnimDispatch outer;
	
	ListAnimTask(ListAnimDispatch outer)
	{
		this.outer = outer;
	}

	public final void run()
	{
		outer.playing.showRightSpreads(outer.list.size(), true);
		outer.playing.showRightPlayerCards();
		if(outer.playing.rightLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ListAnimDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}
		
	}
}
