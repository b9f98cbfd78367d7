/*
 * Hands an UpdateCountUpdater to the UI thread; the list is held by reference and only its size is
 * read there.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class UpdateCountPoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;

	UpdateCountPoster(Playingtwo playingtwo,  ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new UpdateCountUpdater(this));
	}
}
