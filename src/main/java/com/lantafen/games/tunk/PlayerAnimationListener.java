package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Counts each landed card into the player's hand (seat 0) and passes the next card to the second
 * or third player.
 */
final class PlayerAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    PlayerAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        this.playing.dealtCount++;
        if (this.playing.dealCardView.getAnimation() != null) {
            this.playing.dealCardView.clearAnimation();
        }
        this.playing.playerCardCount++;
        this.playing.updateHandCount(0, this.playing.playerCardCount);
        // After the last card, the deal view is hidden, active hands are revealed, and play
        // starts.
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
        } else if (this.playing.secondPlayerActive) {
            if (this.playing.secondDealAnimation != null) {
                this.playing.dealCardView.startAnimation(this.playing.secondDealAnimation);
            }
            if (this.playing.isGameActive()) {
                this.playing.soundPlayer.playCardDealing();
            }
        } else if (this.playing.thirdPlayerActive) {
            if (this.playing.thirdDealAnimation != null) {
                this.playing.dealCardView.startAnimation(this.playing.thirdDealAnimation);
            }
            if (this.playing.isGameActive()) {
                this.playing.soundPlayer.playCardDealing();
            }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * The deck count drops when a card starts moving, not when it lands.
     */
    public final void onAnimationStart(Animation animation) {
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
        if (this.playing.isGameActive()) {
            this.playing.soundPlayer.playCardDealing();
        }
    }
}
