/*
 * Hands an UpdateCountCheckUpdater to the UI thread with a list whose size becomes the open count
 * there.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class UpdateCountCheckPoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;

	UpdateCountCheckPoster(Playingtwo playingtwo,  ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new UpdateCountCheckUpdater(this));
	}
}
