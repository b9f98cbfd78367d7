/*
 * Runnable holding a list and an index for a later call to showLeftCards; the list is kept by
 * reference, so changes made before it runs are seen.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ShowCardsDelayedTask implements Runnable {
	private Playingtwo activity;
	private ArrayList list;
	private int index;

	ShowCardsDelayedTask(Playingtwo activity, ArrayList list, int index) {
		this.activity = activity;
		this.list = list;
		this.index = index;
	}

	@Override
	public void run() {
		activity.showLeftCards(list, index);
	}
}
