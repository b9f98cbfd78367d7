/*
 * Deals cards one flight at a time on a single moving view for the Playing2 table. Each time a
 * flight to seat 0 ends, the card is counted and that seat's hand count is updated. The listener
 * then either finishes the deal or starts the opponent's flight on the same dealCardView. The
 * stock count drops when a flight starts, not when it lands. If either callback finds the game
 * inactive, it calls stopGame and returns without changing any counter.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

/**
 * Alternates the deal between the player's hand (seat 0) and the opponent until totalToDeal cards
 * are dealt.
 */
final class UserDealListener implements Animation.AnimationListener {
    private Playing2 playing;

    UserDealListener(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void onAnimationEnd(Animation animation) {
        if (!this.playing.isGameActive()) {
            this.playing.stopGame();
            return;
        }
        // This count must go up before the totalToDeal check below. With totalToDeal 10, the tenth
        // landing takes dealtCount from 9 to 10 and ends the deal.
        this.playing.dealtCount++;
        // The finished animation is detached so that the same view can start the opponent's flight
        // next.
        if (this.playing.dealCardView.getAnimation() != null) {
            this.playing.dealCardView.clearAnimation();
        }
        this.playing.playerCardCount++;
        this.playing.updateHandCount(0, this.playing.playerCardCount);
        // After the last card, the deal view is hidden, the opponent's cards are shown if active,
        // and play starts.
        if (this.playing.dealtCount >= this.playing.totalToDeal) {
            if (this.playing.dealCardView.getAnimation() != null) {
                this.playing.dealCardView.clearAnimation();
            }
            this.playing.dealCardView.setVisibility(View.GONE);
            // The opponent's hand is shown only when that seat takes part.
            if (this.playing.opponentActive) {
                this.playing.opponentHandView.setVisibility(View.VISIBLE);
                this.playing.showOpponentCards();
            }
            // finishDeal runs before startPlay, so play starts only after the deal is closed.
            this.playing.finishDeal();
            this.playing.startPlay();
        } else if (this.playing.opponentActive) {
            if (this.playing.opponentDealAnimation != null) {
                this.playing.dealCardView.startAnimation(this.playing.opponentDealAnimation);
            }
            if (this.playing.isGameActive()) {
                this.playing.soundEffects.playCardDealing();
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
        // With deckCount at 52, a starting flight shows 51 in the stock.
        this.playing.deckCount--;
        this.playing.updateDeckCount(this.playing.deckCount);
        if (this.playing.isGameActive()) {
            this.playing.soundEffects.playCardDealing();
        }
    }
}
