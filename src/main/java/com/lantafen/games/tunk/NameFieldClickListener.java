/*
 * On click, moves the name field's cursor to the end of its current text.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class NameFieldClickListener implements View.OnClickListener {
	private Profile activity;

	NameFieldClickListener(Profile p) {
		this.activity = p;
	}

	@Override
	public final void onClick(View v) {
		activity.nameField.setSelection(activity.nameField.getText().length());
	}
}
