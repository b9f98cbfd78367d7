/*
 * Hands a ShowCardsUpdater to the UI thread; the list is kept by reference and only its size is
 * read there.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ShowCardsPoster implements Runnable {
	final ArrayList items;
	final Playingtwo activity;
	ShowCardsPoster(Playingtwo playingtwo, ArrayList arraylist) {
		activity = playingtwo;
		items = arraylist;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new ShowCardsUpdater(this));
	}
}
