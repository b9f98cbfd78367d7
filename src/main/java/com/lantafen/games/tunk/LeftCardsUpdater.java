/*
 * Rebuilds the leftReveal row on the UI thread with one overlapping ImageView per card in
 * leftRevealCards, drawn from getResId, then refreshes the counts.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class LeftCardsUpdater implements Runnable {
	private LeftCardsPoster poster;

	LeftCardsUpdater(LeftCardsPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {


		// Clearing first keeps views added by earlier calls from piling up next to the new ones.
		poster.activity.leftReveal.removeAllViews();
		LinearLayout.LayoutParams layparms = null;
		ImageView imgForLayout;
		for (int i = 0; i < poster.activity.leftRevealCards.size(); i++) {
			imgForLayout = new ImageView(poster.activity.getApplicationContext());
			// Size scales with settings.x: with settings.x = 1280 the width is 64 and the height
			// 64*89/64 = 89; integer division rounds both down.
			int cardWidth = (poster.activity.settings.x * 64) / 1280;
			int cardHeight = (cardWidth * 89) / 64;
			if (i == 0) {

				layparms = new LinearLayout.LayoutParams(cardWidth, cardHeight);

			} else {
				layparms = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				// Every card after the first gets a negative left margin, -40 when settings.x is
				// 1280, so cards overlap and only a strip of each shows.
				layparms.leftMargin = -(poster.activity.settings.x * 40) / 1280;
			}
			imgForLayout.setLayoutParams(layparms);
			imgForLayout.setBackgroundResource(poster.activity.getResId(poster.activity.leftRevealCards.get(i)));
			poster.activity.leftReveal.addView(imgForLayout);
		}
		// Counts refresh only after all cards are added.
		poster.activity.refreshCountViews(0, false);
	
	}

}
