/*
 * Runs on the UI thread once a seat's discard has landed. It stops and hides discardAnimCard,
 * shows the top of discardPile, and refreshes the info line for the seat in side. It then either
 * plays the next queued turn or records startUserCardSize and calls changeTurn. All state it reads
 * and writes lives on the Howtoplay activity, reached through the parent runnable.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ComputerDiscardLandedUiRunnable implements Runnable
{
	private ComputerDiscardLandedRunnable parent;
    
    ComputerDiscardLandedUiRunnable(ComputerDiscardLandedRunnable step)
    {
        parent = step;
    }
	
	public final void run(){

		if(parent.activity.discardAnimCard.getAnimation() != null){
			parent.activity.discardAnimCard.clearAnimation();
		}

		parent.activity.discardAnimCard.setVisibility(View.GONE);

		// The top card is the last element; with an empty pile the view keeps whatever it showed
		// before.
		if(parent.activity.discardPile.size() > 0){
			parent.activity.discardPileView.setBackgroundResource(parent.activity.getCardResource(parent.activity.discardPile.get(parent.activity.discardPile.size() - 1)));
			parent.activity.discardPileView.setVisibility(View.VISIBLE);
		}

		try{

			// A side matching neither player index gets only the pile refresh above. An exception
			// thrown before changeTurn is printed, and changeTurn is then skipped.
			if(parent.side == parent.activity.leftPlayerIndex){

				parent.activity.updatePlayerInfo(parent.activity.leftPlayerInfo, parent.activity.leftPlayer.getName());

				if(parent.activity.turnQueue.size() > 0 && parent.activity.leftPendingCards.size() > 0){
					parent.activity.playNextTurn(2);
				}

				else{

					// While hasStartUser is false, each pass with a nonempty left spread
					// overwrites startUserCardSize with that spread's size.
					if(parent.activity.leftSpreadCards.size() > 0 && parent.activity.hasStartUser == false){
						parent.activity.startUserCardSize = parent.activity.leftSpreadCards.size();
					}

					parent.activity.changeTurn(true, false);
				}
			}

			else if(parent.side == parent.activity.rightPlayerIndex){

				parent.activity.updatePlayerInfo(parent.activity.rightPlayerInfo, parent.activity.rightPlayer.getName());

				if(parent.activity.turnQueue.size() > 0 && parent.activity.rightPendingCards.size() > 0){
					parent.activity.playNextTurn(0);
				}

				else{
					if(parent.activity.rightSpreadCards.size() > 0 && parent.activity.hasStartUser == false){
						parent.activity.startUserCardSize = parent.activity.rightSpreadCards.size();
						com.lantafen.games.DebugLog.log("<<<< spreadCradFor startuser >>>> "+ parent.activity.startUserCardSize);
					}

					parent.activity.changeTurn(true, false);
				}
			}
		}

		catch(Exception exception){
			exception.printStackTrace();
		}
	}
}
