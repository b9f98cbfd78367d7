package com.lantafen.games.tunk;

import android.view.View;

// OK of the "Purchase Successful" dialog: closes it
final class StoreSuccessCloseListener implements View.OnClickListener {

    private Store store;

    StoreSuccessCloseListener(Store s) {
        this.store = s;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        store.alertDialog.dismiss();
    }
}
