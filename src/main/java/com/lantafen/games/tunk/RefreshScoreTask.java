package com.lantafen.games.tunk;

/**
 * Top-hand counterpart of DealTask: scores topCards for the opponent, merges them into topSpread,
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
		outer.playing.updateOpponentScore(outer.playing.topCards.size(), true);
		if(outer.playing.topCards.size() > 0)
		{
			outer.playing.topSpread = outer.playing.mergeCards(outer.playing.topSpread, outer.playing.topCards);
		}

		outer.playing.layoutTop();

		// The spread waits spreadDelay after layoutTop. If nothing is left to spread, the turn
		// passes at once.
		if(outer.playing.topSpread.size() > 0)
		{
			Playing.handler.postDelayed(new ScoreDelayTask(this), outer.playing.spreadDelay);
		}
		else 
		{
			outer.playing.nextTurn(false, false);
		}
	}
}
