/*
 * RightScriptedSpreadUiRunnable always posts this, so it checks rightPendingCards itself. A
 * nonempty list is spread with argument 2; an empty one calls changeTurn(false, false).
 */
package com.lantafen.games.tunk;

final class RightScriptedSpreadDelayRunnable implements Runnable {

	private RightScriptedSpreadUiRunnable parent ;

	 RightScriptedSpreadDelayRunnable(RightScriptedSpreadUiRunnable step){
			
			parent = step;
	}
	
	@Override
	public void run() {
		
		if(parent.parent.activity.rightPendingCards.size() > 0){
			
			parent.parent.activity.spreadCards(parent.parent.activity.rightPendingCards, 2);
		}
		
		else{
			parent.parent.activity.changeTurn(false, false);
		}
		
	}
}
