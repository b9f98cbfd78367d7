/*
 * Plays the click sound, sets settings.confirmed to false, and then dismisses the store's alert
 * dialog, so the dialog closes in the unconfirmed state.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class StoreExitClickListener implements View.OnClickListener {

    private Store store;

    StoreExitClickListener(Store s) {
        this.store = s;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        store.settings.confirmed = false;
        store.alertDialog.dismiss();
    }
}
