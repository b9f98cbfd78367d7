/*
 * Handles the exit dialog's No button. It resumes the new-game countdown from remainingTime
 * seconds if any are left; otherwise it marks the countdown finished and hides its text.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ExitDialogNoListener implements View.OnClickListener {
    final Playing2 game;

    ExitDialogNoListener(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void onClick(View view) {
        game.soundEffects.playButtonClick();
        com.lantafen.games.DebugLog.log(">>>> Timeeeeeeeee >>>> " + game.remainingTime);
        if (game.remainingTime != 0) {
            // remainingTime is in seconds, so 5 gives a 5000 ms timer that ticks every 1000 ms.
            new ResumedCountdownTimer(this, game.remainingTime * 1000, 1000L).start();
        } else {
            game.countdownFinished = true;
            game.countdownText.setVisibility(View.GONE);
        }
        game.exitDialog.dismiss();
    }
}
