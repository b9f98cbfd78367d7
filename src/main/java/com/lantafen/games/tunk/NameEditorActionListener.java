/*
 * Handles Enter or Done in the profile name field: it collapses runs of spaces, rejects a blank
 * name, saves, uploads and shows a changed name, and then swaps the edit field back for the name
 * label. It returns false in every case, so the event is not marked as consumed.
 */
package com.lantafen.games.tunk;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import utils.PreferenceManager;

final class NameEditorActionListener implements TextView.OnEditorActionListener {
	private Profile activity;

	NameEditorActionListener(Profile p) {
		this.activity = p;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
		// && binds tighter than ||, so this reads as (non-null Enter key event) or IME Done; a
		// null key with Done still passes.
		if (key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

			String nameFieldStr = activity.nameField.getText().toString().replaceAll("( )+", " ");
			// A name equal to the stored one, with or without its outer spaces, is not saved
			// again, but the views below still switch back.
			if (nameFieldStr.equals(PreferenceManager.getUserName()) || nameFieldStr.trim().equals(PreferenceManager.getUserName())) {

			} else if (nameFieldStr.trim().equals("")) {
				activity.showEmptyNameError();
				// Returning early keeps the edit field open so a blank name can be corrected.
				return false;
			} else {
				PreferenceManager.setUserName(nameFieldStr.trim());
				Dashboard.uploadUserData();
				activity.avatarView.loadAvatar(PreferenceManager.getUserName());
				activity.nameText.setText(String.valueOf(PreferenceManager.getUserName()));
			}
			activity.editIcon.setVisibility(View.VISIBLE);
			activity.saveIcon.setVisibility(View.GONE);
			activity.nameText.setVisibility(View.VISIBLE);
			activity.nameField.setVisibility(View.GONE);

		}
		return false;
	}
}
