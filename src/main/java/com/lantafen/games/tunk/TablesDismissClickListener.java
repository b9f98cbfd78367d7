/*
 * Plays the click sound and dismisses the Tables dialog, with no other change to Tables state.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TablesDismissClickListener implements View.OnClickListener {

    private Tables tables;

    TablesDismissClickListener(Tables t) {
        this.tables = t;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        tables.dialog.dismiss();
    }
}
