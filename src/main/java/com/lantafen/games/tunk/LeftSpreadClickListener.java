/*
 * Turns a tap on left spread view index into a hit attempt. An open options panel is hidden first,
 * and only when canHitSpread accepts selectedCards against leftHitSpread do prepareHit and
 * hitSpread(1) run. Taps on any other view are ignored.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class LeftSpreadClickListener implements View.OnClickListener{
	
	private Howtoplay activity;
    private int index;

	LeftSpreadClickListener(Howtoplay screen, int spreadIndex){
	    
		activity = screen;
		index = spreadIndex; 
	}

	public final void onClick(View view){
	
		if(view == activity.leftSpreadViews[index]){
			
			if(activity.optionsPanel.getVisibility() == View.VISIBLE){
			    
				activity.hideOptionsPanel();
			}
			
			if(activity.canHitSpread(activity.selectedCards, activity.leftHitSpread)){
				
				activity.prepareHit();
				activity.hitSpread(1);
			}	
		}
	}
}
