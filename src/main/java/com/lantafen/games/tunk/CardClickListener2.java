package com.lantafen.games.tunk;

import android.view.View;

final class CardClickListener2 implements View.OnClickListener{
	
	private CardButtonsUiRunnable parent;
    private int index;

	CardClickListener2(CardButtonsUiRunnable CardButtons,int index){
		
		parent = CardButtons;
		this.index = index; 
	}
	@Override
	public final void onClick(View view){
		
		// Only a click on the card at this listener's index closes an open options panel.
		if(view == parent.parent.activity.leftCardViews[index]){
			
			if(parent.parent.activity.optionsPanel.getVisibility() == View.VISIBLE){
				parent.parent.activity.hideOptionsPanel();
			}
		}
	}

}
