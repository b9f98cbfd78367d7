package com.lantafen.games.tunk;

/**
 * Top-hand counterpart of DealTask: scores rightLongSpread for the opponent, merges them into rightLaidCards,
 * then spreads or passes the turn.
 */
final class RefreshScoreTask implements Runnable
{
	final RefreshScoreDispatch outer;
	
	RefreshScoreTask(RefreshScoreDispatch outer)
	{
		this.outer = outer;
	}
	
	public final void run()
	{
		outer.playing.showRightSpreads(outer.playing.rightLongSpread.size(), true);
		if(outer.playing.rightLongSpread.size() > 0)
		{
			outer.playing.rightLaidCards = outer.playing.mergeCards(outer.playing.rightLaidCards, outer.playing.rightLongSpread);
		}

		outer.playing.showRightPlayerCards();

		// The spread waits spreadDelay after showRightPlayerCards. If nothing is left to spread, the turn
		// passes at once.
		if(outer.playing.rightLaidCards.size() > 0)
		{
			Playing.handler.postDelayed(new ScoreDelayTask(this), outer.playing.spreadDelay);
		}
		else 
		{
			outer.playing.nextTurn(false, false);
		}
	}
}
