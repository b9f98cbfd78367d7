/*
 * Click handler that plays the click sound, finishes the activity, then dismisses finishDialog;
 * unlike the leave-table handler it sends no request.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class FinishDialogConfirmListener implements View.OnClickListener {
	private Playingtwo activity;

	FinishDialogConfirmListener(Playingtwo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.soundEffects.playButtonClick();
		activity.finish();
		activity.finishDialog.dismiss();
	}
}
