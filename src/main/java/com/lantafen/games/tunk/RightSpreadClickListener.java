/*
 * Treats a tap on right spread view index as a hit attempt. An open options panel is hidden first,
 * and canHitSpread must accept selectedCards against rightHitSpread before prepareHit and
 * hitSpread(2) run. Other views are ignored.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class RightSpreadClickListener implements View.OnClickListener{
	
	private Howtoplay activity;
    private int index;

	RightSpreadClickListener(Howtoplay screen, int spreadIndex){
	    
		activity = screen;
		index = spreadIndex; 
	}

	@Override
	public final void onClick(View view){
	
		if(view == activity.rightSpreadViews[index]){
			com.lantafen.games.DebugLog.log(">>>>>>>>rightSpreadCards onclick");
			
			if(activity.optionsPanel.getVisibility() == View.VISIBLE){
				activity.hideOptionsPanel();
			}
			
			if(activity.canHitSpread(activity.selectedCards, activity.rightHitSpread)){
				activity.prepareHit();
				activity.hitSpread(2);
			}
		}
	}

}
