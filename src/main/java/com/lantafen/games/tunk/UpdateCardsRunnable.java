package com.lantafen.games.tunk;

final class UpdateCardsRunnable implements Runnable {

	private UpdateCardsTask owner;

	UpdateCardsRunnable(UpdateCardsTask owner) { this.owner = owner; }

	@Override
	public final void run() {

		Playingtwo.updateCount(owner.activity,owner.activity.firstOpponentHand.size(),true);

		// The count updates even when empty; selectedPile is re-resolved only for a non-empty
		// firstOpponentHand.
		if(owner.activity.firstOpponentHand.size() > 0) {
			owner.activity.selectedPile = Playingtwo.resolveSelectedPile(owner.activity,owner.activity.selectedPile,owner.activity.firstOpponentHand);
		}

		owner.activity.updateLeftSeat();
	}
}
