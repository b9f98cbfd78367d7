/*
 * Plays the click sound and dismisses the Winner2 rate dialog, leaving the rest of the Winner2
 * screen unchanged.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class Winner2CloseClickListener implements View.OnClickListener {

    private Winner2 winner;

    Winner2CloseClickListener(Winner2 w) {
        this.winner = w;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        winner.rateDialog.dismiss();
    }
}
