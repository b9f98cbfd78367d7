package com.lantafen.games.tunk;

import android.view.View;

/**
 * Ends a deal animation, hands the dealt cards to the matching hand, then starts a round or passes
 * the turn.
 */
final class ComputerDiscardTask implements Runnable
{
	private ComputerDiscardDispatch outer;
	
	ComputerDiscardTask(ComputerDiscardDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		// Clear the animation before hiding so dealView does not keep animating while gone.
		if(outer.playing.dealView.getAnimation() != null)
		{
			outer.playing.dealView.clearAnimation();
		}
		outer.playing.dealView.setVisibility(View.GONE);
		
		// Show the top of discardPile, its last entry. An empty pile leaves discardView unchanged.
		if(outer.playing.discardPile.size() > 0)
		{
			outer.playing.discardView.setBackgroundResource(outer.playing.cardResource(outer.playing.discardPile.get(outer.playing.discardPile.size() - 1)));
			outer.playing.discardView.setVisibility(View.VISIBLE);
		}
		
		try
		{
			// leftSeatIndex feeds leftInfo from leftPlayer and rightSeatIndex feeds rightInfo from rightPlayer.
			// Any other index only updates the views above.
			if(outer.index == outer.playing.leftSeatIndex)
			{
				outer.playing.showSeatInfo(outer.playing.leftInfo, outer.playing.leftPlayer.getName());
				
				// With cards in queuedSeats and a bottom spread, round mode 2 starts instead of
				// passing the turn.
				if(outer.playing.queuedSeats.size() > 0 && outer.playing.leftLaidCards.size() > 0)
				{
					outer.playing.startTurn(2);
				}
				else
				{
					if(outer.playing.leftLongSpread.size() > 0 && outer.playing.roundOver == false)
					{
						outer.playing.cardCount = outer.playing.leftLongSpread.size();
					}
					outer.playing.nextTurn(true, false);
				}
			}
			else if(outer.index == outer.playing.rightSeatIndex)
			{
				outer.playing.showSeatInfo(outer.playing.rightInfo, outer.playing.rightPlayer.getName());
				// The top side uses round mode 0 where the bottom side uses 2.
				if(outer.playing.queuedSeats.size() > 0 && outer.playing.rightLaidCards.size() > 0)
				{
					outer.playing.startTurn(0);
				}
				else
				{
					if (outer.playing.rightLongSpread.size() > 0 && outer.playing.roundOver == false)
					{
						outer.playing.cardCount = outer.playing.rightLongSpread.size();
						com.lantafen.games.DebugLog.log("<<<< spreadCradFor startuser >>>> " + outer.playing.cardCount);
					}

					outer.playing.nextTurn(true, false);
				}
			}
		}
		catch(Exception e)
		{
			// An exception from the deal is only printed, so neither startTurn nor nextTurn runs
			// for this call.
			e.printStackTrace();
		}
	}
}
