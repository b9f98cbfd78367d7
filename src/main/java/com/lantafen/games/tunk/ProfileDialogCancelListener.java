/*
 * Dialog button handler that cancels the dialog it is attached to and does nothing else.
 */
package com.lantafen.games.tunk;

import android.content.DialogInterface;

final class ProfileDialogCancelListener implements DialogInterface.OnClickListener {
	private Profile activity;

	ProfileDialogCancelListener(Profile profile) {
		this.activity = profile;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
