/*
 * Runs on the UI thread: shows the bottom spreads for leftLongSpread, merges those cards into
 * leftLaidCards and redraws the bottom hand. If cards are laid, DealDelayTask spreads them after
 * spreadDelay; otherwise the turn passes at once.
 */
package com.lantafen.games.tunk;

final class DealTask implements Runnable
{
	final DealDispatch outer;
	DealTask(DealDispatch v)
	{
		outer = v;
	}
	public final void run()
	{
		outer.playing.showLeftSpreads(outer.playing.leftLongSpread.size(), true);
		// Merge only when there are new bottom cards; the merged list replaces leftLaidCards.
		if(outer.playing.leftLongSpread.size() > 0)
		{
			outer.playing.leftLaidCards = outer.playing.mergeCards(outer.playing.leftLaidCards, outer.playing.leftLongSpread);
		}

		outer.playing.showLeftPlayerCards();

		if(outer.playing.leftLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new DealDelayTask(this), outer.playing.spreadDelay);
		}
		else
		{
			outer.playing.nextTurn(false, false);
		}
		
	}
}
