/*
 * A click handler that plays the button click sound and dismisses the Dashboard's dialog, without
 * finishing the Dashboard.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardDismissListener implements View.OnClickListener
{
	private Dashboard dashboard;
	DashboardDismissListener(Dashboard dashboard)
	{
		this.dashboard = dashboard;
	}

	public final void onClick(View v)
	{
		SoundEffects.playButtonClick();
		dashboard.dialog.dismiss();
	}
}
