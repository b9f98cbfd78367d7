/*
 * Once the delay posted by the UI runnable passes, spreads what remains in leftPendingCards with
 * argument 1.
 */
package com.lantafen.games.tunk;

final class LeftFoundSpreadDelayRunnable implements Runnable {

	private LeftFoundSpreadUiRunnable parent;

	LeftFoundSpreadDelayRunnable(LeftFoundSpreadUiRunnable step){
		
		parent = step;
	}

	@Override
	public void run() {
		
		parent.parent.activity.spreadCards(parent.parent.activity.leftPendingCards, 1);
	}
}
