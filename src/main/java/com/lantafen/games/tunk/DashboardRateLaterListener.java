/*
 * Click handler that plays the button sound and dismisses the Dashboard's dialog, with no other
 * action.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardRateLaterListener implements View.OnClickListener {

	private Dashboard dashboard;

	DashboardRateLaterListener(Dashboard act) {
		dashboard = act;
	}

	@Override
	public final void onClick(View v) {
		SoundEffects.playButtonClick();
		dashboard.dialog.dismiss();
	}
}
