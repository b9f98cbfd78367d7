/*
 * Plays the click sound, then dismisses the Winner rate dialog and leaves the rest of the screen
 * as it is.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class WinnerCloseClickListener implements View.OnClickListener {

    private Winner winner;

    WinnerCloseClickListener(Winner w) {
        this.winner = w;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        winner.rateDialog.dismiss();
    }
}
