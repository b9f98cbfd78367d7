/*
 * Spreads leftLaidCards as mode 1 or rightLaidCards as mode 2, depending on the mode it was built
 * with. Any other mode, or an empty matching list, does nothing.
 */
package com.lantafen.games.tunk;

final class LeftHitsUserTask implements Runnable
{
	private Playing playing;
	private int mode;
	LeftHitsUserTask(Playing playing, int mode)
	{
		this.playing = playing;
		this.mode = mode;
	}
	
	public final void run()
	{
		if(mode == 1 && playing.leftLaidCards.size() > 0)
		{
			playing.spreadCards(playing.leftLaidCards, 1);
		}
		else if(mode == 2 && playing.rightLaidCards.size() > 0)
		{
			playing.spreadCards(playing.rightLaidCards, 2);
		}
	}
}
