/*
 * Plays the click sound and dismisses the dialog held in Winner's dialog field, which is a
 * different field from rateDialog.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class WinnerDismissClickListener implements View.OnClickListener {

    private Winner winner;

    WinnerDismissClickListener(Winner w) {
        this.winner = w;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        winner.dialog.dismiss();
    }
}
