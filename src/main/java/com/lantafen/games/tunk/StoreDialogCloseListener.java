/*
 * Dismisses the store's messageDialog after the click sound. Like the cancel and close listeners,
 * it changes nothing else.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class StoreDialogCloseListener implements View.OnClickListener {

    private Store store;

    StoreDialogCloseListener(Store s) {
        this.store = s;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        store.messageDialog.dismiss();
    }
}
