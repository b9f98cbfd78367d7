/*
 * Handles the exit dialog's Yes button. It bumps a stored counter and, if the countdown had
 * finished, cancels any countdown timer, marks the game inactive and sends Dashboard messages 8888
 * and 777. It then sends 777 again, finishes the activity, dismisses the dialog and applies a
 * slide-out transition.
 */
package com.lantafen.games.tunk;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import utils.AppConfig;
import utils.PreferenceManager;

final class ExitDialogYesListener implements View.OnClickListener {
    private Playing2 game;
    private TextView label;

    ExitDialogYesListener(Playing2 playing2, TextView textView) {
        game = playing2;
        label = textView;
    }

    @Override
    public final void onClick(View view) {
        game.soundEffects.playButtonClick();
        // The stored count rises by one on every Yes press, whatever the countdown state.
        PreferenceManager.setDbCount5(PreferenceManager.getDbCount5() + 1);
        if (game.countdownFinished) {
            label.startAnimation(game.blinkAnimation);
            if (game.countdownTimer != null) {
                game.countdownTimer.cancel();
                game.countdownTimer = null;
                game.countdownText.setText("");
                game.countdownText.setVisibility(View.GONE);
            }
            game.gameActive = false;
            // Each send checks Dashboard.handler for null, so no message goes out when no handler
            // is set.
            if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.what = 8888;
                Dashboard.handler.sendMessage(msg);
            }
            if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.what = 777;
                Dashboard.handler.sendMessage(msg);
            }
            AppConfig.appActive = true;
            game.settings.refreshNeeded = true;
        }
        // This 777 goes out in both branches, so a press after a finished countdown sends 777
        // twice.
        if (Dashboard.handler != null) {
            Message msg = new Message();
            msg.what = 777;
            Dashboard.handler.sendMessage(msg);
        }
        game.finish();
        game.exitDialog.dismiss();
        // overridePendingTransition is called straight after finish(), so its animation is the one
        // used when this activity closes.
        game.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
