/*
 * Hands a CountShowUpdater to the UI thread; the list is held by reference and its size is read
 * only when the updater runs.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class CountShowPoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;
	CountShowPoster(Playingtwo playingtwo,ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;	
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new CountShowUpdater(this));
	}
}
