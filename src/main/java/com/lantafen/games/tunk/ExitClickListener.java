/*
 * Handles the exit dialog's confirm button on the Playing screen. Each click plays the click
 * sound, raises a counter kept by PreferenceManager, posts code 777 to the dashboard handler when
 * one exists, finishes the activity, closes the dialog and applies the slide transition. When
 * roundOver is set, it first cancels the new-game countdown, leaves the game, sends codes 8888,
 * 12121212 and 777, and flags the exit in AppConfig and appData.
 */
package com.lantafen.games.tunk;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import utils.AppConfig;
import utils.PreferenceManager;

final class ExitClickListener implements View.OnClickListener {
    private Playing playing;
    private TextView exitLabel;

    ExitClickListener(Playing playing, TextView exitLabel) {
        this.playing = playing;
        this.exitLabel = exitLabel;
    }

    public final void onClick(View view) {
        this.playing.soundEffects.playButtonClick();
        // The counter is read and written back, so each click raises the stored value by one.
        PreferenceManager.setDbCount5(PreferenceManager.getDbCount5() + 1);
        if (this.playing.roundOver) {
            this.exitLabel.startAnimation(this.playing.clickAnimation);
            // The timer is set to null after cancel so later code sees no countdown running; the
            // label is emptied and set to GONE (8).
            if (this.playing.countdownTimer != null) {
                this.playing.countdownTimer.cancel();
                this.playing.countdownTimer = null;
                this.playing.countdownText.setText("");
                this.playing.countdownText.setVisibility(8);
            }
            this.playing.inGame = false;
            // Dashboard.handler is static and may be null, in which case that message is skipped.
            if (Dashboard.handler != null) {
                Message message = new Message();
                message.what = 8888;
                Dashboard.handler.sendMessage(message);
            }
            if (Dashboard.handler != null) {
                Message message = new Message();
                message.what = 12121212;
                Dashboard.handler.sendMessage(message);
            }
            if (Dashboard.handler != null) {
                Message message = new Message();
                message.what = 777;
                Dashboard.handler.sendMessage(message);
            }
            AppConfig.gameExited = true;
            this.playing.appData.exitRequested = true;
        }
        if (Dashboard.handler != null) {
            Message message = new Message();
            message.what = 777;
            Dashboard.handler.sendMessage(message);
        }
        // The pending transition is set after finish so that it applies to this screen closing.
        this.playing.finish();
        this.playing.exitDialog.dismiss();
        this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
