/*
 * Runs one countdown step on the UI thread by decrementing countdown. When the count reaches zero
 * or below, it cancels and clears countdownTimer, sets countdownDone, hides the text and calls
 * onCountdownEnd with betAmount.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class CountdownTickTask implements Runnable
{
	private CountdownTimerTask outer;
	CountdownTickTask(CountdownTimerTask v)
	{
		outer = v;
	}
	
	public final void run()
	{
		outer.playing.countdown--;
		if (outer.playing.countdown <= 0)
		{
			if(outer.playing.countdownTimer != null)
			{
				outer.playing.countdownTimer.cancel();
				outer.playing.countdownTimer = null;
			}
			outer.playing.countdownDone = true;
			outer.playing.countdownText.setVisibility(View.GONE);

			outer.playing.onCountdownEnd(outer.playing.betAmount);
		}
		// The label is rewritten even after the end branch, so lastCountdown always matches the
		// last value shown. For example, with countdown at 1 this tick writes 0 into the now
		// hidden view.
		outer.playing.countdownText.setText(outer.playing.getResources().getString(R.string.NewGamestartsin) + outer.playing.countdown + outer.playing.getResources().getString(R.string.seconds));
		outer.playing.lastCountdown = outer.playing.countdown;
	}
}
