/*
 * Click handler that plays the button sound, then dismisses the dashboard's dialog; if the dialog
 * is null or not showing, only the sound plays.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardDismissClick implements View.OnClickListener {

    private Dashboard dashboard;

    DashboardDismissClick(Dashboard dashboard) {
      this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
      SoundEffects.playButtonClick();
      if (dashboard.dialog != null && dashboard.dialog.isShowing()) {
        dashboard.dialog.dismiss();
      }
    }
  }
