/*
 * Shows the throw-one-card-to-pile hint. setVisibility(0) is View.VISIBLE, so the text becomes
 * visible.
 */
package com.lantafen.games.tunk;

final class ShowPileHintTask implements Runnable {

	private RoundTimerTask owner;

	ShowPileHintTask(RoundTimerTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		owner.game.hintText.setVisibility(0);
		owner.game.hintText.setText(owner.game.getResources().getString(R.string.Please_throw_one_card_to_pile));
	}
}
