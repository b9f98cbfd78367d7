/*
 * Opens the Store activity from Tables with a right-to-left enter animation. The tables dialog is
 * dismissed only after the store start has been requested.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.view.View;

final class TablesStoreOpenClickListener implements View.OnClickListener {

    private Tables tables;

    TablesStoreOpenClickListener(Tables t) {
        this.tables = t;
    }

    @Override
    public final void onClick(View view) {
        SoundEffects.playButtonClick();
        // Show store
        Intent intent = new Intent(tables, Store.class);
        tables.startActivity(intent);
        tables.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        tables.dialog.dismiss();

    }
}
