/*
 * Redraws the right spread, appends rightSpreadCards to rightPendingCards when it is nonempty, and
 * redraws the right hand. RightFoundSpreadDelayRunnable spreads any remaining pending cards after
 * spreadDelay; an empty list calls changeTurn(false, false) straight away.
 */
package com.lantafen.games.tunk;

final class RightFoundSpreadUiRunnable implements Runnable{

	final RightFoundSpreadRunnable parent ;
	
	RightFoundSpreadUiRunnable(RightFoundSpreadRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {
		
		parent.activity.updateRightSpread(parent.activity.rightSpreadCards.size(), true);

		if(parent.activity.rightSpreadCards.size() > 0){
			parent.activity.rightPendingCards = parent.activity.appendCards(parent.activity.rightPendingCards, parent.activity.rightSpreadCards);
		}

		parent.activity.updateRightHand();

		if(parent.activity.rightPendingCards.size() > 0){
			Howtoplay.handler.postDelayed(new RightFoundSpreadDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
}
