/*
 * Ends a draw animation on the UI thread: drawAnimCard is cleared and hidden, and the view held by
 * ImageUpdateRunnable is shown. It then redraws the hand whose player index matches; any other
 * index changes only visibility.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DeckPickUiRunnable implements Runnable
{
	
	private ImageUpdateRunnable holder;
    
    DeckPickUiRunnable(ImageUpdateRunnable step)
    {
        holder = step;
    }

	@Override
	public final void run() {
	
		if(holder.screen.drawAnimCard.getAnimation() != null){
			holder.screen.drawAnimCard.clearAnimation();
		}
		
		holder.screen.drawAnimCard.setVisibility(View.GONE);
		
		holder.view.setVisibility(View.VISIBLE);
		
		if(holder.index == holder.screen.leftPlayerIndex){
			
			holder.screen.updateLeftHand();
		}
		else if(holder.index == holder.screen.rightPlayerIndex){
			
			holder.screen.updateRightHand();
		}	
		
	}
	
}
