/*
 * Click handler that plays the click sound and dismisses permissionDialog only when it exists and
 * is showing, so a repeated click does nothing more.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ProfileDialogDismissListener implements View.OnClickListener {
	private Profile activity;

	ProfileDialogDismissListener(Profile p) {
		this.activity = p;
	}
	@Override
	public final void onClick(View v) {
		SoundEffects.playButtonClick();
		if (activity.permissionDialog != null) {
			if (activity.permissionDialog.isShowing()) {
				activity.permissionDialog.dismiss();
			}
		}
	}
}
