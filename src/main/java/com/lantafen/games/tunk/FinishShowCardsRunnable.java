/*
 * Calls Playingtwo.showCard with index 0 and false, reaching the activity through the
 * ShowCardsAnimListener owner chain.
 */
package com.lantafen.games.tunk;

final class FinishShowCardsRunnable implements Runnable {

	private ShowCardsAnimListener owner;
	FinishShowCardsRunnable(ShowCardsAnimListener owner) { this.owner = owner; }
	@Override
	public final void run() {
		Playingtwo.showCard(owner.owner.owner.activity,0,false);
	}
}
