/*
 * Countdown that ticks once a second. On finish, it shows idleHint and the turn prompt if the turn
 * is still active and statusText is hidden; otherwise it hides idleHint.
 */
package com.lantafen.games.tunk;

import android.os.CountDownTimer;
import android.view.View;

final class IdleHintTimer extends CountDownTimer {

	private Playing activity;

	IdleHintTimer(Playing act, long millis, long ticks) {
		super(millis, 1000);
		activity = act;
	}

	public final void onFinish() {
		if (activity.turnActive && (activity.statusText.getVisibility() == View.GONE || activity.statusText.getVisibility() == View.INVISIBLE)) {
			activity.idleHint.setVisibility(View.VISIBLE);
			Playing.showTurnPrompt(activity, false);
		} else {
			activity.idleHint.setVisibility(View.GONE);
		}

	}

	public final void onTick(long remaining) {
		// The activity's ticks counter drops once per tick but never below zero.
		if (activity.ticks > 0) {
			--activity.ticks;
		}
	}
}
