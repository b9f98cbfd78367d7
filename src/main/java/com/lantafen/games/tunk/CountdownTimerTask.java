/*
 * A timer callback that moves each tick onto the UI thread by posting a CountdownTickTask, because
 * that tick changes views.
 */
package com.lantafen.games.tunk;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask
{
	final Playing playing;

	CountdownTimerTask(Playing playing)
	{
		this.playing = playing;
	}

	public final void run()
	{
		playing.runOnUiThread(new CountdownTickTask(this));
	}
}
