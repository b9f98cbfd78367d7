/*
 * Spreads one side's pending cards when run: side 1 passes leftPendingCards with 1, and side 2
 * passes rightPendingCards with 2. Empty lists and other side values do nothing.
 */
package com.lantafen.games.tunk;

final class SpreadCardsDelayRunnable implements Runnable {

	private Howtoplay activity;
	private int side;
	
	SpreadCardsDelayRunnable(Howtoplay activity, int side){
		this.activity = activity;
		this.side=side;
	}
	
	@Override
	public void run() {
		

		if(side==1){
			if(activity.leftPendingCards.size()>0){
				activity.spreadCards(activity.leftPendingCards, 1);
			}
		}
		else if(side==2){
			if(activity.rightPendingCards.size()>0){
				activity.spreadCards(activity.rightPendingCards, 2);
			}
		}
		
	}
	
}
