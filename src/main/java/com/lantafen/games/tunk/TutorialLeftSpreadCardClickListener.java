/*
 * LeftScriptedSpreadUiRunnable attaches one of these to each left card view. A tap on the view at
 * index only hides an open options panel. The check reads the current leftCardViews array each
 * time.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TutorialLeftSpreadCardClickListener implements View.OnClickListener{
	
	private LeftScriptedSpreadUiRunnable parent;
    private int index;

	TutorialLeftSpreadCardClickListener(LeftScriptedSpreadUiRunnable step,int index){
		
		parent = step;
		this.index = index; 
	}
	@Override
	public final void onClick(View view){
		
		if(view == parent.parent.activity.leftCardViews[index]){
			
			if(parent.parent.activity.optionsPanel.getVisibility() == View.VISIBLE){
				parent.parent.activity.hideOptionsPanel();
			}
		}
	}

}
