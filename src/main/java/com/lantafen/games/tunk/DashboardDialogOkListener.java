/*
 * Dialog button listener that plays the dashboard's click sound and then dismisses whichever
 * dialog delivered the click. The which argument is ignored.
 */
package com.lantafen.games.tunk;

import android.content.DialogInterface;

final class DashboardDialogOkListener implements DialogInterface.OnClickListener {

    private Dashboard dashboard;

    DashboardDialogOkListener(Dashboard d) {
        this.dashboard = d;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dashboard.soundEffects.playButtonClick();
        dialog.dismiss();
    }
}
