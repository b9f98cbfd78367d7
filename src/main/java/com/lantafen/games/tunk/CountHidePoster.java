/*
 * Carries an activity and a list from any thread and hands a CountHideUpdater to the UI thread,
 * which reads the list's size there.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class CountHidePoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;
	CountHidePoster(Playingtwo playingtwo, ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new CountHideUpdater(this));
	}
}
