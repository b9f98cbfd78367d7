package com.lantafen.games.tunk;

import android.view.View;

final class ShowCardsRunnable3 implements Runnable {

	final ShowCardsAnimEndListener owner;
	ShowCardsRunnable3(ShowCardsAnimEndListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// One slot per played card, so playerCardSlots needs at least playedCards.size() entries.
		for(int c=0;c<owner.activity.playedCards.size();c++) {
			owner.activity.playerCardSlots[c].setVisibility(View.VISIBLE);
			owner.activity.playerCardSlots[c].setBackgroundResource(Playingtwo.cardResource(owner.activity, owner.activity.playedCards.get(c)));
			owner.activity.playerCardSlots[c].startAnimation(owner.activity.cardAnimation);
		}
		// All slots share cardAnimation, so this one listener replaces any earlier listener.
		owner.activity.cardAnimation.setAnimationListener(new ShowCardsAnimListener(this));
	}
}
