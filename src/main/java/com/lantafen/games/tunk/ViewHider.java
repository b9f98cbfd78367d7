/*
 * Stops any animation on the turn banner and makes the banner invisible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ViewHider implements Runnable {
	
	private ViewHideScheduler schedulerRunnable;

    ViewHider(ViewHideScheduler parent)
    {
    	schedulerRunnable = parent;
    }
    
    public void run()
    {
    	if (schedulerRunnable.game.turnBanner.getAnimation() != null) {
    		schedulerRunnable.game.turnBanner.clearAnimation();
		}
    	// INVISIBLE keeps the banner's layout space, unlike GONE.
    	schedulerRunnable.game.turnBanner.setVisibility(View.INVISIBLE);
    }
}
