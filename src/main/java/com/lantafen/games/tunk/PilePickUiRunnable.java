/*
 * Finishes a move animation on the UI thread: moveAnimCard is cleared and hidden, and the view
 * held by PilePickRunnable is revealed. It then redraws the hand whose player index matches; any
 * other index changes only visibility.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class PilePickUiRunnable implements Runnable
{
	
	private PilePickRunnable parent;
    
    PilePickUiRunnable(PilePickRunnable step)
    {
        parent = step;
    }

	public final void run(){
	
		if(parent.activity.moveAnimCard.getAnimation() != null){
		    
			parent.activity.moveAnimCard.clearAnimation();
		}
		
		parent.activity.moveAnimCard.setVisibility(View.GONE);
		parent.view.setVisibility(View.VISIBLE);
		
		if(parent.index == parent.activity.leftPlayerIndex){
			
			parent.activity.updateLeftHand();
		}
		else if(parent.index == parent.activity.rightPlayerIndex){
			
			parent.activity.updateRightHand();
		}	
	}
}
