package com.lantafen.games.tunk;

import android.view.View;

/**
 * A tap on a left card closes an open menu, then plays side 1 if the stored touch point is a valid
 * move.
 */
final class LeftSpreadCardClickListener implements View.OnClickListener
{
	private Playing playing;
	private int index;
	LeftSpreadCardClickListener(Playing playing, int index)
	{
		this.playing = playing;
		this.index = index;
	}
	
	public final void onClick(View v)
	{
      // Ignores clicks from views that are no longer at this slot of leftSpreadViews.
      if(v == playing.leftSpreadViews[index])
      {
      	if(playing.selectionPanel.getVisibility() == View.VISIBLE)
      	{
      		playing.hideSelectionPanel();
      	}
    	  
  			// The move is judged from the stored selection and leftSpreads, not from this click.
  			// Card state is reset before side 1 is played.
  			if (playing.isValidMove(playing.selection, playing.leftSpreads))
      		{
      			playing.resetCards();
      			playing.playCards(1);
      		}

      }

	}
}
