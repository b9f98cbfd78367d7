/*
 * Listens to the deal animation that lands a card at the right-hand seat. The start callback takes
 * one card off the deck count. The end callback adds the card to the right seat and either starts
 * the next animation on pileView or, once dealtCount reaches totalToDeal, hides the pile, shows
 * the active side seats and hands over to finishDeal and startPlay. PlayerAnimationListener
 * advances the same dealtCount against the same totalToDeal, so the deal ends after totalToDeal
 * cards across all seats. Both active callbacks first stop all animations if the screen is no
 * longer active.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Chains the deal: each finished animation counts one card for rightSeatIndex and starts the next
 * animation until totalToDeal cards are dealt.
 */
final class DealAnimationListener3 implements Animation.AnimationListener {
    private Playing playing;

    DealAnimationListener3(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        // Leaving the screen mid-deal stops the chain here before dealtCount is raised, so this
        // card is not counted.
        if (!this.playing.isActive()) {
            this.playing.stopAnimations();
            return;
        }
        this.playing.dealtCount++;
        // The finished animation is cleared before another is started on the same pile view.
        if (this.playing.pileView.getAnimation() != null) {
            this.playing.pileView.clearAnimation();
        }
        this.playing.rightCardCount++;
        this.playing.updateHandCount(this.playing.rightSeatIndex, this.playing.rightCardCount);
        // Example: with totalToDeal 9, the end callback that raises dealtCount to 9 takes this
        // branch and starts no further animation.
        if (this.playing.dealtCount >= this.playing.totalToDeal) {
            if (this.playing.pileView.getAnimation() != null) {
                this.playing.pileView.clearAnimation();
            }
            // 8 is View.GONE.
            this.playing.pileView.setVisibility(8);
            if (this.playing.leftSeatActive) {
                // 0 is View.VISIBLE.
                this.playing.leftPile.setVisibility(0);
                this.playing.showLeftPlayerCards();
            }
            if (this.playing.rightSeatActive) {
                this.playing.rightPile.setVisibility(0);
                this.playing.showRightPlayerCards();
            }
            this.playing.finishDeal();
            this.playing.startPlay();
            return;
        }
        // rightPile is made visible for every card before the last, whatever
        // rightSeatActive says.
        this.playing.rightPile.setVisibility(0);
        // The next card goes to the user seat if it is active, otherwise to the left seat; if
        // neither is active, nothing further is started from here.
        if (this.playing.userSeatActive) {
            if (this.playing.userDealAnimation != null) {
                this.playing.pileView.startAnimation(this.playing.userDealAnimation);
            }
            if (this.playing.isActive()) {
                this.playing.soundEffects.playCardDealing();
            }
        } else if (this.playing.leftSeatActive) {
            if (this.playing.leftDealAnimation != null) {
                this.playing.pileView.startAnimation(this.playing.leftDealAnimation);
            }
            if (this.playing.isActive()) {
                this.playing.soundEffects.playCardDealing();
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (!this.playing.isActive()) {
            this.playing.stopAnimations();
            return;
        }
        // The deck count drops when the card leaves the pile at animation start, before the card
        // is counted to a seat at the end.
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
        if (this.playing.isActive()) {
            this.playing.soundEffects.playCardDealing();
        }
    }
}
