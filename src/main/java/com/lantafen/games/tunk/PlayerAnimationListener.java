/*
 * Listens to the deal animation that lands a card at the user's seat (seat 0). The start callback
 * lowers the deck count. The end callback adds the card to the user's hand count. Then, when
 * dealtCount reaches totalToDeal, it hides the pile and hands over to finishDeal and startPlay;
 * otherwise it starts the next deal animation toward the left seat, or else the right seat.
 * DealAnimationListener3 advances the same dealtCount and checks the same totalToDeal, so both
 * listeners end the deal at the same total.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class PlayerAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    PlayerAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        // If the screen is no longer active, the chain stops and this card is not counted.
        if (!this.playing.isActive()) {
            this.playing.stopAnimations();
            return;
        }
        this.playing.dealtCount++;
        // The finished animation is cleared before another is started on the same pile view.
        if (this.playing.pileView.getAnimation() != null) {
            this.playing.pileView.clearAnimation();
        }
        this.playing.userCardCount++;
        this.playing.updateHandCount(0, this.playing.userCardCount);
        if (this.playing.dealtCount >= this.playing.totalToDeal) {
            if (this.playing.pileView.getAnimation() != null) {
                this.playing.pileView.clearAnimation();
            }
            // 8 is View.GONE, and 0 below is View.VISIBLE; the side piles appear only for seats
            // that are active.
            this.playing.pileView.setVisibility(8);
            if (this.playing.leftSeatActive) {
                this.playing.leftPile.setVisibility(0);
                this.playing.showLeftPlayerCards();
            }
            if (this.playing.rightSeatActive) {
                this.playing.rightPile.setVisibility(0);
                this.playing.showRightPlayerCards();
            }
            this.playing.finishDeal();
            this.playing.startPlay();
        } else if (this.playing.leftSeatActive) {
            if (this.playing.leftDealAnimation != null) {
                this.playing.pileView.startAnimation(this.playing.leftDealAnimation);
            }
            if (this.playing.isActive()) {
                this.playing.soundEffects.playCardDealing();
            }
        } else if (this.playing.rightSeatActive) {
            if (this.playing.rightDealAnimation != null) {
                this.playing.pileView.startAnimation(this.playing.rightDealAnimation);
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
        // The deck count drops when the card leaves the pile, before the card is counted in a hand
        // at the end.
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
        if (this.playing.isActive()) {
            this.playing.soundEffects.playCardDealing();
        }
    }
}
