/*
 * Posts a new UserDiscardLandedTask to the UI thread, where that task shows the discard top and
 * starts or passes the turn.
 */
package com.lantafen.games.tunk;

final class UserDiscardLandedDispatch implements Runnable
{
	final Playing playing;
	
	UserDiscardLandedDispatch(Playing playing)
	{
		this.playing = playing;
	}
	
	public final void run()
	{
		playing.runOnUiThread(new UserDiscardLandedTask(this));
	}
}
