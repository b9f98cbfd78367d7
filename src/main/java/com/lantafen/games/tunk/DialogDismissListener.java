package com.lantafen.games.tunk;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	private Dashboard dashboard;

	DialogDismissListener(Dashboard act) {
		dashboard = act;
	}

	@Override
	public final void onClick(View v) {
		// Dismisses the Dashboard dialog after the click sound, so that dialog must exist.
		SoundEffects.playButtonClick();
		dashboard.dialog.dismiss();
	}
}
