/*
 * For each card in userCards, shows the matching user card view, gives it the face from
 * getCardResource and starts the shared dealAnimation on it. It then attaches TurnUpEndListener so
 * the end of the animation triggers a redraw.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TurnUpCardsRunnable implements Runnable {
	final RevealFadeListener owner;

	TurnUpCardsRunnable(RevealFadeListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {

		for (int i = 0; i < owner.screen.userCards.size(); i++) {
			// Views are indexed by hand position, so userCardViews needs at least as many entries
			// as userCards.
			owner.screen.userCardViews[i].setVisibility(View.VISIBLE);
			owner.screen.userCardViews[i].setBackgroundResource(owner.screen.getCardResource(owner.screen.userCards.get(i)));
			owner.screen.userCardViews[i].startAnimation(owner.screen.dealAnimation);
		}
		// All views share one dealAnimation instance. Its animationEndListener is replaced here.
		owner.screen.dealAnimation.setAnimationListener(new TurnUpEndListener(this));

	}
}
