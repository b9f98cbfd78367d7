package com.lantafen.games.tunk;

import android.view.View;

/**
 * Ends a deal animation, hands the dealt cards to the matching hand, then starts a round or passes
 * the turn.
 */
final class AnimateTask implements Runnable
{
	private AnimateDispatch outer;
	
	AnimateTask(AnimateDispatch outer)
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
			// bottomId feeds bottomHand from bottomDealer and topId feeds topHand from topDealer.
			// Any other index only updates the views above.
			if(outer.index == outer.playing.bottomId)
			{
				outer.playing.distribute(outer.playing.bottomHand, outer.playing.bottomDealer.take());
				
				// With cards in userHand and a bottom spread, round mode 2 starts instead of
				// passing the turn.
				if(outer.playing.userHand.size() > 0 && outer.playing.bottomSpread.size() > 0)
				{
					outer.playing.startRound(2);
				}
				else
				{
					if(outer.playing.bottomCards.size() > 0 && outer.playing.roundOver == false)
					{
						outer.playing.cardCount = outer.playing.bottomCards.size();
					}
					outer.playing.nextTurn(true, false);
				}
			}
			else if(outer.index == outer.playing.topId)
			{
				outer.playing.distribute(outer.playing.topHand, outer.playing.topDealer.take());
				// The top side uses round mode 0 where the bottom side uses 2.
				if(outer.playing.userHand.size() > 0 && outer.playing.topSpread.size() > 0)
				{
					outer.playing.startRound(0);
				}
				else
				{
					if (outer.playing.topCards.size() > 0 && outer.playing.roundOver == false)
					{
						outer.playing.cardCount = outer.playing.topCards.size();
						com.lantafen.games.DebugLog.log("<<<< spreadCradFor startuser >>>> " + outer.playing.cardCount);
					}

					outer.playing.nextTurn(true, false);
				}
			}
		}
		catch(Exception e)
		{
			// An exception from the deal is only printed, so neither startRound nor nextTurn runs
			// for this call.
			e.printStackTrace();
		}
	}
}
