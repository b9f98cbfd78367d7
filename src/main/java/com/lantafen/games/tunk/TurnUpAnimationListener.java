/*
 * Drives the turn-up of an opponent's cards one animation at a time. Each start lowers drawCount
 * and shows the opponent's face-down cards. Each end counts the animation and shows one more
 * turned-up card. When animateCards is set, it then restarts cardAnimation on movingCard. Once
 * animationTotal is reached, it hides the moving card, refreshes the table when shown, hides the
 * opponent hand and shows the result. If the game is no longer active at either event, stopGame is
 * called instead.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class TurnUpAnimationListener implements Animation.AnimationListener {
    private Playing2 game;

    TurnUpAnimationListener(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!game.isGameActive()) {
            game.stopGame();
            return;
        }
        // Each animation start uses up one card: drawCount drops before showOpponentFaceDown uses it.
        game.drawCount--;
        Playing2.showOpponentFaceDown(game, game.drawCount);
        if (game.isGameActive()) {
            game.soundEffects.playCardDealing();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!game.isGameActive()) {
            game.stopGame();
            return;
        }
        game.animatedCount++;
        if (game.movingCard.getAnimation() != null) {
            game.movingCard.clearAnimation();
        }
        game.displayedCount++;
        Playing2.showTurnedUp(game, game.cardsToTurnUp, game.displayedCount);
        // With animationTotal 3, the third end finishes the sequence, and the first two ends start
        // the next pass.
        if (game.animatedCount >= game.animationTotal) {
            if (game.movingCard.getAnimation() != null) {
                game.movingCard.clearAnimation();
            }
            game.movingCard.setVisibility(View.GONE);
            if (game.showTable) {
                game.turnedUpCards.setVisibility(View.VISIBLE);
                game.refreshTable();
            }
            Playing2.hideOpponentHand(game);
            game.showResult();
            return;
        }
        game.turnedUpCards.setVisibility(View.VISIBLE);
        if (game.animateCards) {
            if (game.cardAnimation != null) {
                game.movingCard.startAnimation(game.cardAnimation);
            }
            if (game.isGameActive()) {
                game.soundEffects.playCardDealing();
            }
        }
    }
}
