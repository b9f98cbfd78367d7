/*
 * Counts down to the next game on the Playing screen. Each one-second tick shows the seconds left
 * in countdownText; on finish the label is hidden, waitCount is reset, roundOver is set and a new
 * game starts with the current betAmount.
 */
package com.lantafen.games.tunk;

import android.os.CountDownTimer;

final class NewGameCountdownTimer extends CountDownTimer {
    private Playing playing;

    NewGameCountdownTimer(Playing playing, long millisInFuture, long interval) {
        super(millisInFuture, 1000);
        this.playing = playing;
    }

    public final void onFinish() {
        this.playing.waitCount = 0;
        this.playing.roundOver = true;
        this.playing.countdownText.setVisibility(8);
        this.playing.startNewGame(this.playing.betAmount);
    }

    public final void onTick(long millisUntilFinished) {
        this.playing.countdownText.setVisibility(0);
        // Seconds are truncated, so 4999 ms left shows 4.
        this.playing.countdownText.setText(this.playing.getResources().getString(R.string.NewGamestartsin) + ((int) (millisUntilFinished / 1000)) + this.playing.getResources().getString(R.string.seconds));
    }
}
