package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Chains the deal: each finished animation counts one card for opponentSeat and starts the next
 * animation until totalToDeal cards are dealt.
 */
final class DealAnimationListener3 implements Animation.AnimationListener {
    private Playing playing;

    DealAnimationListener3(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        // Once the game is inactive, the chain stops here without counting the card.
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        this.playing.dealtCount++;
        if (this.playing.dealCardView.getAnimation() != null) {
            this.playing.dealCardView.clearAnimation();
        }
        this.playing.opponentCardCount++;
        this.playing.updateHandCount(this.playing.opponentSeat, this.playing.opponentCardCount);
        // After the last card, the deal view is hidden (8 is View.GONE), active hands are
        // revealed, and play starts.
        if (this.playing.dealtCount >= this.playing.totalToDeal) {
            if (this.playing.dealCardView.getAnimation() != null) {
                this.playing.dealCardView.clearAnimation();
            }
            this.playing.dealCardView.setVisibility(8);
            if (this.playing.secondPlayerActive) {
                this.playing.secondPlayerHand.setVisibility(0);
                this.playing.showSecondPlayerCards();
            }
            if (this.playing.thirdPlayerActive) {
                this.playing.thirdPlayerHand.setVisibility(0);
                this.playing.showThirdPlayerCards();
            }
            this.playing.finishDeal();
            this.playing.startPlay();
            return;
        }
        // thirdPlayerHand is made visible for every card before the last, whatever
        // thirdPlayerActive says.
        this.playing.thirdPlayerHand.setVisibility(0);
        // The next card goes to the first player, or else to the second; if neither is active, no
        // animation starts and finishDeal is not reached from here.
        if (this.playing.firstPlayerActive) {
            if (this.playing.firstDealAnimation != null) {
                this.playing.dealCardView.startAnimation(this.playing.firstDealAnimation);
            }
            if (this.playing.isGameActive()) {
                this.playing.soundPlayer.playCardDealing();
            }
        } else if (this.playing.secondPlayerActive) {
            if (this.playing.secondDealAnimation != null) {
                this.playing.dealCardView.startAnimation(this.playing.secondDealAnimation);
            }
            if (this.playing.isGameActive()) {
                this.playing.soundPlayer.playCardDealing();
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        // The deck count drops when a card starts moving, not when it lands.
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
        if (this.playing.isGameActive()) {
            this.playing.soundPlayer.playCardDealing();
        }
    }
}
