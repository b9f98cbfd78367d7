/*
 * LeftScriptedSpreadUiRunnable's right-hand counterpart attaches one of these to each right card
 * view. A tap on the view at index only hides an open options panel, and the match is tested
 * against the current rightCardViews array.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TutorialRightSpreadCardClickListener implements View.OnClickListener{
	
	private RightScriptedSpreadUiRunnable parent;
    private int index;

	TutorialRightSpreadCardClickListener(RightScriptedSpreadUiRunnable step,int index){
		
		parent = step;
		this.index = index; 
	}
	
	public final void onClick(View view){
		
		if(view == parent.parent.activity.rightCardViews[index]){
			
			if(parent.parent.activity.optionsPanel.getVisibility() == View.VISIBLE){
				
				parent.parent.activity.hideOptionsPanel();
			}
		}
		
	}
	
	
}
