/*
 * On the UI thread, finishes a pickup. It clears and removes deckCardView, shows the discard
 * pile's top card if there is one, and redraws the hand of the seat that picked up.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowPickupRunnable implements Runnable {

	private ShowPickupTask owner;

	ShowPickupRunnable(ShowPickupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		if(owner.activity.deckCardView.getAnimation() != null) {
			owner.activity.deckCardView.clearAnimation();
		}

		owner.activity.deckCardView.setVisibility(View.GONE);

		if(owner.activity.discardPile.size() > 0) {
			owner.activity.discardView.setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.discardPile.get(owner.activity.discardPile.size()-1)));
			owner.activity.discardView.setVisibility(View.VISIBLE);
		}

        // Any exception while redrawing is printed and swallowed, so the discard view update above
        // stands. An index matching neither seat redraws no hand.
        try {
            if(owner.index == owner.activity.leftSeat) {
                Playingtwo.showHand(owner.activity,owner.activity.leftHand,owner.activity.leftPlayer.getCards());
            }
            else if(owner.index == owner.activity.rightSeat) {
                Playingtwo.showHand(owner.activity,owner.activity.rightHand,owner.activity.rightPlayer.getCards());
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	}
}
