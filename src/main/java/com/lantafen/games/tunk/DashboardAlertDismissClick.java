/*
 * Handles a click by playing the button sound, then dismissing the Dashboard's alertDialog, which
 * must be set.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardAlertDismissClick implements View.OnClickListener {
	private Dashboard dashboard;

	DashboardAlertDismissClick(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(View v) {
		SoundEffects.playButtonClick();
		dashboard.alertDialog.dismiss();
	}
}
