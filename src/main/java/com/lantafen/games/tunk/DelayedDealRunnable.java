/*
 * DialogButtonClick posts this with a one-second delay after tutorial button 2. It calls
 * userPlaysFirst and then dealCards with initialCards, both on that listener's Howtoplay screen.
 */
package com.lantafen.games.tunk;

final class DelayedDealRunnable implements Runnable {
	private DialogButtonClick dialogButtonClick;

	DelayedDealRunnable(DialogButtonClick dialogButtonClick) {
		this.dialogButtonClick=dialogButtonClick;
	}

	@Override
	public void run() {
		// userPlaysFirst runs before the deal.
		dialogButtonClick.screen.userPlaysFirst();
			dialogButtonClick.screen.dealCards(dialogButtonClick.screen.initialCards);
	}
}
