/*
 * On the UI thread, rebuilds the open-cards row from openCardsShown with one new screen-scaled
 * ImageView per card, each overlapping the one before. It then re-resolves selectedPile when cards
 * are shown, attaches a click listener per card, refreshes the left seat and posts a no-op after
 * spreadDelay.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class SpreadCardsRunnable2 implements Runnable {

	final SpreadCardsTask2 owner;
	SpreadCardsRunnable2(SpreadCardsTask2 owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.activity.openCardsRow.removeAllViews();

		owner.activity.openCardViews = new ImageView[owner.activity.openCardsShown.size()];

		for(int a = 0; a < owner.activity.openCardViews.length; a++) {
			ImageView view = new ImageView(owner.activity.getApplicationContext());

			owner.activity.openCardViews[a] = new ImageView(owner.activity.getApplicationContext());

			// Width scales from 64 px on a 1280-px-wide screen, and height keeps the 64:89 ratio.
			// For example, screenWidth 1920 gives w = 96 and h = 96*89/64 = 133.
			int w = (64*owner.activity.settings.screenWidth) / 1280, h = (w*89) / 64;

			LinearLayout.LayoutParams lp;

			if(a==0) {
				lp = new LinearLayout.LayoutParams(w,h);

				view.setLayoutParams(lp);

				owner.activity.openCardViews[0].setLayoutParams(lp);
			}
			else {
				lp = new LinearLayout.LayoutParams(w,h);
				// A negative margin of 40/1280 of the screen width overlaps each card after the
				// first onto the previous one. For example, 1920 wide gives -60.
				lp.leftMargin = -((40*owner.activity.settings.screenWidth)/1280);
				view.setLayoutParams(lp);

				owner.activity.openCardViews[a].setLayoutParams(lp);
			}

			view.setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.openCardsShown.get(a)));
			owner.activity.openCardViews[a].setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.openCardsShown.get(a)));
			owner.activity.openCardsRow.addView(owner.activity.openCardViews[a]);
		}

		if(owner.activity.openCardsShown.size() > 0) {
			owner.activity.selectedPile = Playingtwo.resolveSelectedPile(owner.activity,owner.activity.selectedPile,owner.activity.openCardsShown);
		}

		for(int a=0;a<owner.activity.openCardViews.length;a++) {
			try {
				owner.activity.openCardViews[a].setOnClickListener(new OpenCardClickListener(this, a));
			}
			catch(NullPointerException e) {
				e.printStackTrace();
			}
		}

		owner.activity.updateLeftSeat();

		Playingtwo.gameHandler.postDelayed(new NoopDelayedRunnable(this),owner.activity.spreadDelay);
	}
}
