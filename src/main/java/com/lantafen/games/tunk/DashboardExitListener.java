/*
 * A click handler that plays the button click sound and dismisses the Dashboard's dialog before
 * finishing the Dashboard itself.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DashboardExitListener implements View.OnClickListener
{
	private Dashboard dashboard;
	DashboardExitListener(Dashboard dashboard)
	{
		this.dashboard = dashboard;
	}

	public final void onClick(View v)
	{
		SoundEffects.playButtonClick();
		dashboard.dialog.dismiss();
		dashboard.finish();
	}
}
