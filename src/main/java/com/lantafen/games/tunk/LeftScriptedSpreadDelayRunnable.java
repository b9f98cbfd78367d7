/*
 * Runs after spreadDelay and checks the list itself, because LeftScriptedSpreadUiRunnable always
 * posts it. A nonempty leftPendingCards is spread with argument 1; an empty one calls
 * changeTurn(false, false).
 */
package com.lantafen.games.tunk;

final class LeftScriptedSpreadDelayRunnable implements Runnable {

	private LeftScriptedSpreadUiRunnable parent ;

	 LeftScriptedSpreadDelayRunnable(LeftScriptedSpreadUiRunnable step){
			
			parent = step;
	}
	@Override
	public void run() {
				
		if(parent.parent.activity.leftPendingCards.size() > 0){
			
			parent.parent.activity.spreadCards(parent.parent.activity.leftPendingCards, 1);
		}
		
		else{
			parent.parent.activity.changeTurn(false, false);
		}
		
	}
}
