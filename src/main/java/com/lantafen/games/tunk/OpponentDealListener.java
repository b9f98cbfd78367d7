package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Listener of the opponent's deal card: counts the card dealt to seat 1, then deals the next card to
 * the user, whose listener (UserDealListener) ends the deal.
 */
final class OpponentDealListener implements Animation.AnimationListener {
    private Playing2 playing;

    OpponentDealListener(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void onAnimationStart(Animation animation) {
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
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
        this.playing.opponentCardCount++;
        this.playing.updateHandCount(1, this.playing.opponentCardCount);
        this.playing.dealCardView.startAnimation(this.playing.userDealAnimation);
        this.playing.soundEffects.playCardDealing();
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
