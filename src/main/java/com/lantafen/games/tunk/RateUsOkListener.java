/*
 * Serves the rate prompt of either winner screen: both public constructors hand their activity and
 * its current rateDialog to the private one, and a click sets the shown flag, opens the store page
 * and dismisses the dialog.
 */
package com.lantafen.games.tunk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import utils.PreferenceManager;

/**
 * The rate-us dialog's OK: the prompt is not shown again, the app's store page opens and the dialog
 * closes.
 */
final class RateUsOkListener implements View.OnClickListener {
    private Activity winner;
    private Dialog dialog;

    /**
     * The dialog is read when the listener is made, so rateDialog must already be assigned at that
     * point.
     */
    RateUsOkListener(Winner2 w) {
        this(w, w.rateDialog);
    }

    RateUsOkListener(Winner w) {
        this(w, w.rateDialog);
    }

    private RateUsOkListener(Activity w, Dialog dialog) {
        this.winner = w;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        // The flag is set before the launch, so the prompt stays off even if no app can open the
        // store link.
        PreferenceManager.setRateUsShown(true);
        try {
            winner.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + winner.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
