package com.lantafen.games.tunk;

import android.view.View;

/**
 * A tap on a right card closes an open menu, then plays side 2 if the stored touch point is a
 * valid move.
 */
final class RightCardClickListener2 implements View.OnClickListener
{
	private Playing playing;
	private int index;
	RightCardClickListener2(Playing playing, int i)
	{
		this.playing = playing;
		index = i;
	}
	public final void onClick(View v)
	{
      // Ignores clicks from views that are no longer at this slot of rightCardViews.
      if(v == playing.rightCardViews[index])
      {
      	com.lantafen.games.DebugLog.log(">>>>>>>>rightSpreadCards onclick");
      	if(playing.menuView.getVisibility() == View.VISIBLE)
      	{
      		playing.closeOverlay();
      	}
  			// The move is judged from the stored rightTouchX and rightTouchY, not from this click.
  			// Card state is reset before side 2 is played.
  			if (playing.isValidMove(playing.rightTouchX, playing.rightTouchY) )
  			{
  				playing.resetCards();
  				playing.playCards(2);
  			}
      	
      }
      
	}
}
