/*
 * Click handler that plays the button click sound and dismisses the activity's finishDialog
 * without finishing the activity.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	private Playingtwo activity;

	DismissDialogClickListener(Playingtwo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.soundEffects.playButtonClick();
		activity.finishDialog.dismiss();
	}
}
