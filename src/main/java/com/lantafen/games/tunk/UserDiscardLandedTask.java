package com.lantafen.games.tunk;

import android.view.View;

final class UserDiscardLandedTask implements Runnable
{
	private UserDiscardLandedDispatch outer;
	
	UserDiscardLandedTask(UserDiscardLandedDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		// The last entry of discardPile is the face-up card. An empty pile leaves discardView as
		// it was.
		if(outer.playing.discardPile.size() > 0)
		{
			outer.playing.discardView.setBackgroundResource(outer.playing.cardResource(outer.playing.discardPile.get(outer.playing.discardPile.size() - 1)));
			outer.playing.discardView.setVisibility(View.VISIBLE);					
		}
		
		outer.playing.pileView.setVisibility(View.GONE);
		outer.playing.updatePile(0, false);
		outer.playing.updateHandLayout();
		
		// Mode 1 starts a round only while both queuedSeats and userCardsToLay hold cards; otherwise play
		// passes to the next turn.
		if(outer.playing.queuedSeats.size() > 0 && outer.playing.userCardsToLay.size() > 0)
		{
			outer.playing.startTurn(1);
		}
		else
		{
			// cardCount is reset from userSpreadCards only while the round is still running and that
			// hand is not empty.
			if(outer.playing.userSpreadCards.size() > 0 && outer.playing.roundOver == false)
			{
				com.lantafen.games.DebugLog.log("<< startusercardsize bottomSpreadArray1 >> "+outer.playing.cardCount);
				outer.playing.cardCount = outer.playing.userSpreadCards.size();
				com.lantafen.games.DebugLog.log("<< startusercardsize bottomSpreadArray1 2222 >> "+outer.playing.cardCount);
			}
			outer.playing.nextTurn(true, false);
		}
	}
}
