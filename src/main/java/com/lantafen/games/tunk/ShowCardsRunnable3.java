package com.lantafen.games.tunk;

import android.view.View;

final class ShowCardsRunnable3 implements Runnable {

	final ShowCardsAnimEndListener owner;
	ShowCardsRunnable3(ShowCardsAnimEndListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// One slot per played card, so playedRowCards needs at least playedCards.size() entries.
		for(int c=0;c<owner.activity.playedCards.size();c++) {
			owner.activity.playedRowCards[c].setVisibility(View.VISIBLE);
			owner.activity.playedRowCards[c].setBackgroundResource(Playingtwo.cardResource(owner.activity, owner.activity.playedCards.get(c)));
			owner.activity.playedRowCards[c].startAnimation(owner.activity.fadeAnimation);
		}
		// All slots share fadeAnimation, so this one listener replaces any earlier listener.
		owner.activity.fadeAnimation.setAnimationListener(new ShowCardsAnimListener(this));
	}
}
