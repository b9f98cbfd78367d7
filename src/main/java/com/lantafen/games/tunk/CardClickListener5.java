package com.lantafen.games.tunk;

import android.view.View;

/**
 * A tap on a bottom card only closes the menu overlay when it is showing.
 */
final class CardClickListener5 implements View.OnClickListener
{
	private LayoutTask outer;
	private int index;
	CardClickListener5(LayoutTask v, int i)
	{
		outer = v;
		index = i;
	}
	
	public final void onClick(View v)
	{
    	// Acts only if the clicked view is still the one in leftNewSpreadViews at this index.
    	if(v == outer.outer.playing.leftNewSpreadViews[index])
    	{
    		if(outer.outer.playing.selectionPanel.getVisibility() == View.VISIBLE)
        	{
        		outer.outer.playing.hideSelectionPanel();
        	}

    	}
	}
}
