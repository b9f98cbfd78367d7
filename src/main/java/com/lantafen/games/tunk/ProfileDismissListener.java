/*
 * Click handler that plays the button click sound, then dismisses the Profile activity's
 * confirmDialog.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ProfileDismissListener implements View.OnClickListener {
	private Profile activity;

	ProfileDismissListener(Profile p) {
		this.activity = p;
	}
	@Override
	public final void onClick(View v) {
		SoundEffects.playButtonClick();
		activity.confirmDialog.dismiss();
	}
}
