/*
 * Handles clicks on the tutorial dialog's buttons. Every click plays the click sound and dismisses
 * the current tutorialDialog, and then buttonId picks the next step. Button 1 opens dialog 2 with
 * the card-value rules. Button 2 schedules DelayedDealRunnable one second later on
 * Howtoplay.handler.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DialogButtonClick implements View.OnClickListener {
	private int buttonId;
	final Howtoplay screen;

	DialogButtonClick(Howtoplay screen, int buttonId) {
		this.screen = screen;
		this.buttonId = buttonId;
	}

	@Override
	public void onClick(View v) {
		SoundEffects.playButtonClick();
		screen.tutorialDialog.dismiss();
		if (buttonId == 1){
			screen.showTutorialDialog(2, "Five cards are dealt to each player, clockwise, one at a time. The cards have values as follows: picture cards like J=11, Q=12, K=13 points have, aces count 1 point and other cards count face value.", "Next");
			return;
		}
		 // If the static handler is null, nothing is scheduled and the deal never starts from this
		 // click.
		 if (buttonId == 2 && Howtoplay.handler != null) {
				Howtoplay.handler.postDelayed(new DelayedDealRunnable(this), 1000);

		}
	}
}
