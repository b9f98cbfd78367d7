/*
 * Advances the deal one card per animation leg on the Playing screen's pileView, reading and
 * writing that activity's fields directly. The start of a leg lowers the shown deck count, and its
 * end counts the card and then either starts the next leg or closes the deal. If the activity is
 * no longer active, either callback stops animations instead of advancing.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

/**
 * Drives the deal: each finished leg reveals the next card and starts another leg until
 * totalToDeal legs have ended.
 */
final class CardAnimationListener implements Animation.AnimationListener {

	private Playing activity;

	CardAnimationListener(Playing act) {
		activity = act;
	}

	public final void onAnimationEnd(Animation animation) {
		// Stopping here means no next leg is started, so the deal chain ends.
		if (!activity.isActive()) {
			activity.stopAnimations();
		} else {
			activity.dealtCount++;
			if (activity.pileView.getAnimation() != null) {
				activity.pileView.clearAnimation();
			}

			// Every ended leg adds one to leftCardCount, whichever seat the next leg targets.
			activity.leftCardCount++;
			Playing.showDealtCards(activity, activity.leftSeatIndex, activity.leftCardCount);

			// With totalToDeal 5, for example, the fifth ended leg lands here, and the pile, the
			// active seats and the status are finalized.
			if (activity.dealtCount >= activity.totalToDeal) {
				if (activity.pileView.getAnimation() != null) {
					activity.pileView.clearAnimation();
				}
				activity.pileView.setVisibility(View.GONE);
				if (activity.leftSeatActive) {
					activity.leftPile.setVisibility(View.VISIBLE);
					activity.showLeftPlayerCards();
				}
				if (activity.rightSeatActive) {
					activity.rightPile.setVisibility(View.VISIBLE);
					activity.showRightPlayerCards();
				}
				Playing.finishDealAnimation(activity);
				activity.updateStatus();
			} else {
				activity.leftPile.setVisibility(View.VISIBLE);
				// The next leg goes to the right seat if it is active, otherwise to the user seat;
				// with neither seat active, nothing restarts.
				if (activity.rightSeatActive) {
					if (activity.rightDealAnimation != null) {
						activity.pileView.startAnimation(activity.rightDealAnimation);
					}
					if (activity.isActive()) {
						SoundEffects.playCardDealing();
					}
				} else if (activity.userSeatActive) {
					if (activity.userDealAnimation != null) {
						activity.pileView.startAnimation(activity.userDealAnimation);
					}
					if (activity.isActive()) {
						SoundEffects.playCardDealing();
					}
				}
			}
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		if (!activity.isActive()) {
			activity.stopAnimations();
		} else {
			activity.countdown--;
			Playing.showDeckCount(activity, activity.countdown);
			if (activity.isActive()) {
				SoundEffects.playCardDealing();
			}
		}
	}
}
