package com.lantafen.games.tunk;

import android.view.View;

/**
 * A tap on a right card closes an open menu, then plays side 2 if the stored touch point is a
 * valid move.
 */
final class RightSpreadCardClickListener implements View.OnClickListener
{
	private Playing playing;
	private int index;
	RightSpreadCardClickListener(Playing playing, int i)
	{
		this.playing = playing;
		index = i;
	}
	public final void onClick(View v)
	{
      // Ignores clicks from views that are no longer at this slot of rightSpreadViews.
      if(v == playing.rightSpreadViews[index])
      {
      	com.lantafen.games.DebugLog.log(">>>>>>>>rightSpreadCards onclick");
      	if(playing.selectionPanel.getVisibility() == View.VISIBLE)
      	{
      		playing.hideSelectionPanel();
      	}
  			// The move is judged from the stored selection and rightSpreads, not from this click.
  			// Card state is reset before side 2 is played.
  			if (playing.isValidMove(playing.selection, playing.rightSpreads) )
  			{
  				playing.resetCards();
  				playing.playCards(2);
  			}
      	
      }
      
	}
}
