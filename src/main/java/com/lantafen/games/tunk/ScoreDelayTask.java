package com.lantafen.games.tunk;

/**
 * Delayed half of RefreshScoreTask; spreads rightLaidCards as mode 2 without checking again.
 */
final class ScoreDelayTask implements Runnable
{
	private RefreshScoreTask outer;
	ScoreDelayTask(RefreshScoreTask v)
	{
		outer = v;
	}
	
	public final void run()
	{
		outer.outer.playing.spreadCards(outer.outer.playing.rightLaidCards, 2);
	}
}
