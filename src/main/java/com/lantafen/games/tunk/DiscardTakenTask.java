/*
 * Ends a draw on the UI thread by stopping any deckView animation and hiding deckView, then
 * showing the given view. It redraws the hand of the left or right seat that matches the index;
 * any other index redraws no hand.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DiscardTakenTask implements Runnable
{
	private DiscardTakenDispatch outer;
	
	DiscardTakenTask(DiscardTakenDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		if(outer.playing.deckView.getAnimation() != null)
			outer.playing.deckView.clearAnimation();
		
		outer.playing.deckView.setVisibility(View.GONE);
		outer.view.setVisibility(View.VISIBLE);
		
		if(outer.index == outer.playing.leftSeatIndex)
		{
			outer.playing.showLeftPlayerCards();
		}
		else if(outer.index == outer.playing.rightSeatIndex)
		{
			outer.playing.showRightPlayerCards();		
		}		
	}
}
