/*
 * Handles OK on the dashboard message dialog by playing the click sound, re-enabling the play-now
 * and tables buttons and closing the dialog.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardMessageOkListener implements View.OnClickListener {
    private Dashboard dashboard;

    DashboardMessageOkListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public final void onClick(View view) {
        this.dashboard.soundEffects.playButtonClick();
        // The buttons are re-enabled before dismissal, so they are usable as soon as the dialog
        // closes.
        this.dashboard.playNowButton.setEnabled(true);
        this.dashboard.tablesButton.setEnabled(true);
        this.dashboard.messageDialog.dismiss();
    }
}
