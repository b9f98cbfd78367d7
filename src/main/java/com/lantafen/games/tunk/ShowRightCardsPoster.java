/*
 * Hands a ShowRightCardsUpdater to the UI thread, carrying the list whose size becomes the open
 * count there.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ShowRightCardsPoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;
	ShowRightCardsPoster(Playingtwo playingtwo, ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new ShowRightCardsUpdater(this));
	}
}
