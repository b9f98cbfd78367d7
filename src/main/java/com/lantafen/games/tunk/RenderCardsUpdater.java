/*
 * Lays out newSpreadCards on the UI thread as a row of overlapping card views, stores them in
 * newSpreadViews, removes the spread cards from myHand, gives each view a click listener, redraws
 * the cards and finally posts a NoOpUpdater after renderDelay. newSpreadViews is replaced by a new
 * array on each run, so listeners made by an earlier run no longer match any stored view.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class RenderCardsUpdater implements Runnable {
	final RenderCardsPoster poster;

	RenderCardsUpdater(RenderCardsPoster p) {
		poster = p;
	}

	@Override
	public final void run() {

		poster.activity.newSpreadRow.removeAllViews();
		LinearLayout.LayoutParams layparms = null;
		ImageView imgForLayout;
		ImageView cardView;
		// The array length sets the loop count; with an empty list no views are made and myHand is
		// left as it is.
		poster.activity.newSpreadViews = new ImageView[poster.activity.newSpreadCards.size()];
		for (int i = 0; i < poster.activity.newSpreadViews.length; i++) {
			imgForLayout = new ImageView(poster.activity.getApplicationContext());
			poster.activity.newSpreadViews[i] = new ImageView(poster.activity.getApplicationContext());

			// Same sizing as the left reveal row: settings.x = 1280 gives 64 by 89, with a -40
			// overlap margin on every card after the first.
			int cardWidth = (poster.activity.settings.x * 64) / 1280;
			int cardHeight = (cardWidth * 89) / 64;

			if (i == 0) {

				layparms = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				imgForLayout.setLayoutParams(layparms);
				cardView = poster.activity.newSpreadViews[i];

			} else {
				layparms = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				layparms.leftMargin = -(poster.activity.settings.x * 40) / 1280;
				imgForLayout.setLayoutParams(layparms);
				cardView = poster.activity.newSpreadViews[i];
			}
			cardView.setLayoutParams(layparms);

			if (poster.activity.newSpreadCards.size() > 0) {
				imgForLayout.setBackgroundResource(poster.activity.getResId(poster.activity.newSpreadCards.get(i)));
				poster.activity.newSpreadViews[i].setBackgroundResource(poster.activity.getResId(poster.activity.newSpreadCards.get(i)));
				poster.activity.newSpreadRow.addView(poster.activity.newSpreadViews[i]);
			} 
		}

		// myHand takes the returned list before updateCardViews redraws it.
		if (poster.activity.newSpreadCards.size() > 0) {
			poster.activity.myHand = poster.activity.removePickedCards(poster.activity.myHand, poster.activity.newSpreadCards);
		}
		for (int i = 0; i < poster.activity.newSpreadViews.length; i++) {
			// Listeners go on after the hand is updated, and each keeps its index to match the
			// clicked view against newSpreadViews.
			poster.activity.newSpreadViews[i].setOnClickListener(new NewSpreadCardClickListener(this,  i));
		}
		poster.activity.updateCardViews();

		com.lantafen.games.DebugLog.log("<<<<< spred card right:" + poster.activity.myHand.size());

		// Uses the static Playingtwo.handler, so that handler must be set before this runs.
		Playingtwo.handler.postDelayed(new NoOpUpdater(this), poster.activity.renderDelay);
	}
}
