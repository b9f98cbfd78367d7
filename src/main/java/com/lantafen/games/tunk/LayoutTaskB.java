/*
 * Runs on the UI thread after LayoutDispatchB posts it. It clears rightNewSpreadRow and builds one
 * screen-scaled view for each card in rightSpreadOfThree, then merges those cards into
 * rightLaidCards. It then gives each view a CardClickListenerB, redraws the top hand and posts
 * LayoutDelayTaskB after spreadDelay. That task spreads rightLaidCards as mode 2, or passes the
 * turn when the list is empty.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Top-row counterpart of LayoutTask, building rightNewSpreadViews from rightSpreadOfThree.
 */
final class LayoutTaskB implements Runnable
{
	final LayoutDispatchB outer;
	LayoutTaskB(LayoutDispatchB v)
	{
		outer = v;
	}
	
	public final void run()
	{
		outer.playing.rightNewSpreadRow.removeAllViews();
		// The array has one slot per dealt card, and the loop fills each.
		outer.playing.rightNewSpreadViews = new ImageView[outer.playing.rightSpreadOfThree.size()];
		for(int i = 0; i < outer.playing.rightNewSpreadViews.length; i++)
    	{
			
			ImageView view = new ImageView(outer.playing.getApplicationContext());
			outer.playing.rightNewSpreadViews[i] = new ImageView(outer.playing.getApplicationContext());
			
    		  LinearLayout.LayoutParams params = null;
    		  
    		  // card size scaled from a 1280px reference width
    		  int h = outer.playing.screenSize.x << 6;
			  // Integer math scales a 64px card at a 1280px width. For example, a 720px-wide
			  // screen gives h = 46080, w = 36 and height = (36 * 89) / 64 = 50.
			  int w = h / 1280;
			  int height = ( w * 89) / 64;

      	  if(i == 0)
      	  {
      		  params = new LinearLayout.LayoutParams(w, height);
          	  view.setLayoutParams(params);
          	outer.playing.rightNewSpreadViews[i].setLayoutParams(params);
      	  }
      	  else
      	  {
      		  params = new LinearLayout.LayoutParams(w, height);
      		  // Cards after the first overlap their left neighbour by 40/1280 of the screen width;
      		  // for example, -30px on a 960px screen.
      		  params.leftMargin = ((-40 * outer.playing.screenSize.x) / 1280);
      		  
          	  view.setLayoutParams(params);
          	outer.playing.rightNewSpreadViews[i].setLayoutParams(params);
      	  }
      	  // Cards get a face and join the row only while rightSpreadOfThree is non-empty.
      	  if(outer.playing.rightSpreadOfThree.size() > 0) 
      	  {
      		view.setBackgroundResource(outer.playing.cardResource(outer.playing.rightSpreadOfThree.get(i)));
      		outer.playing.rightNewSpreadViews[i].setBackgroundResource(outer.playing.cardResource(outer.playing.rightSpreadOfThree.get(i)));
      		outer.playing.rightNewSpreadRow.addView(outer.playing.rightNewSpreadViews[i]);
    	  }
    	}

		// Merging happens only for a non-empty deal, so rightLaidCards keeps its list when no
		// cards were dealt.
		if(outer.playing.rightSpreadOfThree.size() > 0)
		{
			outer.playing.rightLaidCards = outer.playing.mergeCards(outer.playing.rightLaidCards, outer.playing.rightSpreadOfThree);
		}

		// Listeners are set once the array is filled. CardClickListenerB matches the clicked view
		// against rightNewSpreadViews[i], so listeners from an earlier rebuild do nothing.
		for(int i = 0; i < outer.playing.rightNewSpreadViews.length; i++)
		{
			outer.playing.rightNewSpreadViews[i].setOnClickListener(new CardClickListenerB(this, i));
		}
		
		outer.playing.showRightPlayerCards();

		// The spread waits spreadDelay, and LayoutDelayTaskB checks rightLaidCards again when it
		// runs.
		Playing.handler.postDelayed(new LayoutDelayTaskB(this), outer.playing.spreadDelay);
	}
}
