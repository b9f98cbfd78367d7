/*
 * Counts down to a new game for the listener's Playing2 and shows the seconds left in
 * countdownText on each tick. When time runs out it sets remainingTime to zero, marks
 * countdownFinished, hides the text and calls finishCountdown with the current bet.
 */
package com.lantafen.games.tunk;

import android.os.CountDownTimer;
import android.view.View;

final class ResumedCountdownTimer extends CountDownTimer {
    private ExitDialogNoListener listener;

    ResumedCountdownTimer(ExitDialogNoListener listener, long millisInFuture, long countDownInterval) {
        // The tick interval is always one second.
        super(millisInFuture, 1000L);
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        listener.game.remainingTime = 0;
        listener.game.countdownFinished = true;
        listener.game.countdownText.setVisibility(View.GONE);
        Playing2.finishCountdown(listener.game, listener.game.bet);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        listener.game.countdownText.setText("");
        listener.game.countdownText.setVisibility(View.VISIBLE);
        // Seconds are truncated, so 4500 ms left shows 4.
        listener.game.countdownText.setText(listener.game.getResources().getString(R.string.NewGamestartsin)
                + (int) (millisUntilFinished / 1000L) + listener.game.getResources().getString(R.string.seconds));
    }
}
