/*
 * Runs on the UI thread after LayoutDispatch posts it. It clears leftNewSpreadRow and adds one
 * screen-scaled card view for each card in leftSpreadOfThree, then merges those cards into
 * leftLaidCards. It then gives each view a CardClickListener5, redraws the bottom hand and posts
 * LayoutDelayTask after spreadDelay. That task spreads leftLaidCards as mode 1, or passes the
 * turn.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Rebuilds the bottom row from leftSpreadOfThree as overlapping card views, merges those cards into
 * leftLaidCards and schedules the spread.
 */
final class LayoutTask implements Runnable
{
	final LayoutDispatch outer;
	LayoutTask(LayoutDispatch v)
	{
		outer = v;
	}
	public final void run()
	{
		outer.playing.leftNewSpreadRow.removeAllViews();
		// The array has one slot per dealt card, and the loop fills each.
		outer.playing.leftNewSpreadViews = new ImageView[outer.playing.leftSpreadOfThree.size()];
		
		for(int i=0; i < outer.playing.leftNewSpreadViews.length; i++)
		{
			ImageView view = new ImageView(outer.playing.getApplicationContext());
			outer.playing.leftNewSpreadViews[i] = new ImageView(outer.playing.getApplicationContext());

			LinearLayout.LayoutParams params = null;

			// card size scaled from a 1280px reference width
			int h = outer.playing.screenSize.x << 6;
			// Shifting by 6 multiplies by 64 before the divide, which scales a 64px card at a
			// 1280px width. For example, a 1920px screen gives h = 122880, w = 96 and height = (96
			// * 89) / 64 = 133.
			int w = h / 1280;
			int height = ( w * 89) / 64;

			if(i == 0)
			{
				params = new LinearLayout.LayoutParams(w, height);
				view.setLayoutParams(params);
				outer.playing.leftNewSpreadViews[0].setLayoutParams(params);
				
			}
			else
			{
				params = new LinearLayout.LayoutParams(w, height);
				// Each card after the first overlaps the one before it by 40/1280 of the screen
				// width; for example, the margin is -60px on a 1920px screen.
				params.leftMargin = ((-40 * outer.playing.screenSize.x) / 1280);
				view.setLayoutParams(params);
				outer.playing.leftNewSpreadViews[i].setLayoutParams(params);
			}
			
			view.setBackgroundResource(outer.playing.cardResource(outer.playing.leftSpreadOfThree.get(i)));
			outer.playing.leftNewSpreadViews[i].setBackgroundResource(outer.playing.cardResource(outer.playing.leftSpreadOfThree.get(i)));
			outer.playing.leftNewSpreadRow.addView(outer.playing.leftNewSpreadViews[i]);
		}

		// Merging only when cards were dealt leaves leftLaidCards untouched for an empty row.
		if(outer.playing.leftSpreadOfThree.size() > 0)
		{
			outer.playing.leftLaidCards = outer.playing.mergeCards(outer.playing.leftLaidCards, outer.playing.leftSpreadOfThree);
		}

		// Listeners are attached after the array is complete. CardClickListener5 compares the
		// clicked view with leftNewSpreadViews[i], so listeners left on a replaced array do
		// nothing.
		for(int i = 0; i < outer.playing.leftNewSpreadViews.length; i++)
		{
			outer.playing.leftNewSpreadViews[i].setOnClickListener(new CardClickListener5(this, i));
		}
		
		outer.playing.showLeftPlayerCards();
		
		// LayoutDelayTask checks leftLaidCards again when it runs, so a list emptied during
		// spreadDelay passes the turn instead.
		Playing.handler.postDelayed(new LayoutDelayTask(this), outer.playing.spreadDelay);
	}
}
