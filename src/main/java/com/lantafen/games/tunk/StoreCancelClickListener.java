/*
 * Plays the click sound and dismisses the store's messageDialog. Nothing else on the Store is
 * changed.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class StoreCancelClickListener implements View.OnClickListener {

    private Store store;

    StoreCancelClickListener(Store s) {
        this.store = s;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        store.messageDialog.dismiss();
    }
}
