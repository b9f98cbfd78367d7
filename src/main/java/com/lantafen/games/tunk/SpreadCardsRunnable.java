/*
 * Picks a side's pending cards and spreads them: side 1 sends leftPendingCards with 1, and side 2
 * sends rightPendingCards with 2. Empty lists and other values do nothing.
 */
package com.lantafen.games.tunk;

final class SpreadCardsRunnable implements Runnable {

	private Howtoplay activity;
	private int side ;
	
	SpreadCardsRunnable(Howtoplay activity , int side){
		this.activity = activity ;
		this.side = side ;
	}
	
	public void run() {

		if(side == 1){

			if(activity.leftPendingCards.size() > 0){
				activity.spreadCards(activity.leftPendingCards, 1);
			}
		}

		else if(side == 2){

			if(activity.rightPendingCards.size() > 0){
				activity.spreadCards(activity.rightPendingCards, 2);
			}
		}
	}
}
