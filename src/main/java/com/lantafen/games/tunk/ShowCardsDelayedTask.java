package com.lantafen.games.tunk;

import java.util.ArrayList;

/**
 * Keeps list and index so showLeftCards can be called later with them.
 */
final class ShowCardsDelayedTask implements Runnable {
	private Playingtwo activity;
	private ArrayList list;
	private int index;

	ShowCardsDelayedTask(Playingtwo p, ArrayList l, int i) {
		this.activity = p;
		this.list = l;
		this.index = i;
	}

	@Override
	public void run() {
		activity.showLeftCards(list, index);
	}
}
