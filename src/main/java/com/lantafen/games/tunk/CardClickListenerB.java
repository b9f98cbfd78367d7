package com.lantafen.games.tunk;

import android.view.View;

/**
 * A tap on a top card only closes the menu overlay when it is showing.
 */
final class CardClickListenerB implements View.OnClickListener
{
	private LayoutTaskB outer;
	private int index;
	CardClickListenerB(LayoutTaskB v, int i)
	{
		outer = v;
		index = i;
	}
	
	public final void onClick(View v)
	{
    	// Acts only if the clicked view is still the one in rightNewSpreadViews at this index.
    	if(v == outer.outer.playing.rightNewSpreadViews[index])
    	{
    		if(outer.outer.playing.selectionPanel.getVisibility() == View.VISIBLE)
        	{
        		outer.outer.playing.hideSelectionPanel();
        	}
    	}
	}
}
