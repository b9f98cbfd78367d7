/*
 * Finishes the bottom seat's discard on the UI thread. It shows the top of discardPile, hides
 * drawAnimCard, and refreshes and arranges the user's cards. It then either plays the next queued
 * turn or records startUserCardSize and calls changeTurn(true, false).
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TutorialUserDiscardLandedUiRunnable implements Runnable {

	private TutorialUserDiscardLandedRunnable parent ;
	
	TutorialUserDiscardLandedUiRunnable(TutorialUserDiscardLandedRunnable step)
    {
        parent = step;
    }

	@Override
	public void run() {

		if(parent.activity.discardPile.size() > 0){

			parent.activity.discardPileView.setBackgroundResource(parent.activity.getCardResource(parent.activity.discardPile.get(parent.activity.discardPile.size() - 1)));
			parent.activity.discardPileView.setVisibility(View.VISIBLE);
		}
		parent.activity.drawAnimCard.setVisibility(View.GONE);
		parent.activity.refreshCards(0, false);
		parent.activity.arrangeUserCards();

		// Both turnQueue and bottomPendingCards must be nonempty for playNextTurn; otherwise the
		// turn passes.
		if(parent.activity.turnQueue.size() > 0 && parent.activity.bottomPendingCards.size() > 0){

			parent.activity.playNextTurn(1);
		}

		else{
			
			// Each pass with hasStartUser false and a nonempty bottom spread overwrites
			// startUserCardSize with that spread's size.
			if(parent.activity.bottomSpreadCards.size() > 0 && parent.activity.hasStartUser == false){
				com.lantafen.games.DebugLog.log("<< startusercardsize bottomSpreadArray1 >> " + parent.activity.startUserCardSize);
				parent.activity.startUserCardSize = parent.activity.bottomSpreadCards.size();
				com.lantafen.games.DebugLog.log("<< startusercardsize bottomSpreadArray1 2222 >> " + parent.activity.startUserCardSize);
			}
			
			parent.activity.changeTurn(true, false);
		}
	}
}
