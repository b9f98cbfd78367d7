package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class SpreadCardsRunnable2 implements Runnable {

	final SpreadCardsTask2 owner;
	SpreadCardsRunnable2(SpreadCardsTask2 owner) { this.owner = owner; }

	@Override
	public final void run() {
		// Old cards are removed first so repeated runs don't stack views.
		owner.activity.spreadContainer.removeAllViews();

		owner.activity.spreadCards = new ImageView[owner.activity.spreadList.size()];

		for(int a = 0; a < owner.activity.spreadCards.length; a++) {
			ImageView view = new ImageView(owner.activity.getApplicationContext());

			owner.activity.spreadCards[a] = new ImageView(owner.activity.getApplicationContext());

			// Sizes scale from a 1280-wide layout with truncating division: at 1920 px, w = 96 and
			// h = 8544 / 64 = 133.
			int w = (64*owner.activity.gameSettings.screenWidth) / 1280, h = (w*89) / 64;

			LinearLayout.LayoutParams lp;

			if(a==0) {
				lp = new LinearLayout.LayoutParams(w,h);

				view.setLayoutParams(lp);

				owner.activity.spreadCards[0].setLayoutParams(lp);
			}
			else {
				lp = new LinearLayout.LayoutParams(w,h);
				// The negative margin overlaps cards: at 1280 px each card after the first covers
				// 40 of the previous 64 px.
				lp.leftMargin = -((40*owner.activity.gameSettings.screenWidth)/1280);
				view.setLayoutParams(lp);

				owner.activity.spreadCards[a].setLayoutParams(lp);
			}

			view.setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.spreadList.get(a)));
			owner.activity.spreadCards[a].setBackgroundResource(Playingtwo.cardResource(owner.activity,owner.activity.spreadList.get(a)));
			owner.activity.spreadContainer.addView(owner.activity.spreadCards[a]);
		}

		if(owner.activity.spreadList.size() > 0) {
			owner.activity.selectedPile = Playingtwo.resolveSelectedPile(owner.activity,owner.activity.selectedPile,owner.activity.spreadList);
		}

		for(int a=0;a<owner.activity.spreadCards.length;a++) {
			try {
				owner.activity.spreadCards[a].setOnClickListener(new CardClickListener6(this, a));
			}
			catch(NullPointerException e) {
				e.printStackTrace();
			}
		}

		owner.activity.updateLeftSeat();

		Playingtwo.gameHandler.postDelayed(new NoopDelayedRunnable(this),owner.activity.spreadDelay);
	}
}
