/*
 * Dialog button handler that cancels the dialog first, then calls openSettings on the Profile
 * activity.
 */
package com.lantafen.games.tunk;

import android.content.DialogInterface;

final class ProfileDialogConfirmListener implements DialogInterface.OnClickListener {
	private Profile activity;

	ProfileDialogConfirmListener(Profile profile) {
		this.activity = profile;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.openSettings();
	}
}
