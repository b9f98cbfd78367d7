/*
 * Counts a turn down with one-second ticks, lowering screen.remainingTime by one per tick but
 * never below 0. When the countdown ends with timerEnabled set, it calls drawCard(false).
 */
package com.lantafen.games.tunk;

import android.os.CountDownTimer;

final class TurnTimer extends CountDownTimer {
	private Howtoplay screen;

	TurnTimer(Howtoplay screen, long millisInFuture,
			long countDownInterval) {
		// Ticks every 1000 ms whatever countDownInterval is passed.
		super(millisInFuture, 1000);
		this.screen = screen;
	}



	@Override
	public void onTick(long millisUntilFinished) {
		if (screen.remainingTime > 0) {
			screen.remainingTime--;
		}
	}

	@Override
	public void onFinish() {
		if (screen.timerEnabled) {
			screen.drawCard(false);
		}
	}

}
