/*
 * Runs on the UI thread: redraws the left spread, appends leftSpreadCards to leftPendingCards and
 * redraws the left hand. If cards are still pending, LeftFoundSpreadDelayRunnable spreads them
 * after spreadDelay; otherwise changeTurn(false, false) runs at once.
 */
package com.lantafen.games.tunk;

final class LeftFoundSpreadUiRunnable implements Runnable{

	final LeftFoundSpreadRunnable parent ;

	LeftFoundSpreadUiRunnable(LeftFoundSpreadRunnable step){
		
		parent = step;
	}

	@Override
	public final void run() {
		
		parent.activity.updateLeftSpread(parent.activity.leftSpreadCards.size(), true);

		if(parent.activity.leftSpreadCards.size() > 0){
			parent.activity.leftPendingCards = parent.activity.appendCards(parent.activity.leftPendingCards, parent.activity.leftSpreadCards);
		}

		parent.activity.updateLeftHand();

		if(parent.activity.leftPendingCards.size() > 0){
			Howtoplay.handler.postDelayed(new LeftFoundSpreadDelayRunnable(this), parent.activity.spreadDelay);
		}
		else{
			parent.activity.changeTurn(false, false);
		}
	}
}
