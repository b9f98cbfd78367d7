/*
 * Keeps the name field's cursor at the end of its text by setting the selection both before and
 * after each change; onTextChanged does nothing.
 */
package com.lantafen.games.tunk;

import android.text.Editable;
import android.text.TextWatcher;

final class NameFieldTextWatcher implements TextWatcher {
	private Profile activity;

	NameFieldTextWatcher(Profile p) {
		this.activity = p;
	}

	@Override
	public final void afterTextChanged(Editable e) {
		activity.nameField.setSelection(activity.nameField.getText().length());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Here getText is still the old text, so the position uses the old length.
		activity.nameField.setSelection(activity.nameField.getText().length());
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
