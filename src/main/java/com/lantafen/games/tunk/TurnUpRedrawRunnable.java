/*
 * Redraws the user's hand with refreshCards(0, false), reaching the screen through
 * TurnUpEndListener, TurnUpCardsRunnable and RevealFadeListener in turn.
 */
package com.lantafen.games.tunk;

final class TurnUpRedrawRunnable implements Runnable {
	private TurnUpEndListener dealAnimationEndListener;

	TurnUpRedrawRunnable(TurnUpEndListener dealAnimationEndListener) {
		this.dealAnimationEndListener=dealAnimationEndListener;
	}

	@Override
	public void run() {
		dealAnimationEndListener.owner.owner.screen.refreshCards(0, false);
	}
}
