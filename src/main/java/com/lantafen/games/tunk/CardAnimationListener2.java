package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class CardAnimationListener2 implements Animation.AnimationListener {
    private Playing2 game;

    CardAnimationListener2(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // A stopped game exits instead of drawing.
        if (!game.isGameRunning()) {
            game.exitGame();
            return;
        }
        // Each animation start uses up one card: drawCount drops before drawCard uses it.
        game.drawCount--;
        Playing2.drawCard(game, game.drawCount);
        if (game.isGameRunning()) {
            game.sounds.playCardDealing();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!game.isGameRunning()) {
            game.exitGame();
            return;
        }
        // animatedCount counts finished animations. Reaching animationTotal ends the deal and
        // stops the chain.
        game.animatedCount++;
        if (game.movingCard.getAnimation() != null) {
            game.movingCard.clearAnimation();
        }
        game.displayedCount++;
        Playing2.placeCard(game, game.cardsToPlace, game.displayedCount);
        if (game.animatedCount >= game.animationTotal) {
            if (game.movingCard.getAnimation() != null) {
                game.movingCard.clearAnimation();
            }
            // The table is shown and refreshed only when showTable is set, before the round
            // finishes and the game advances.
            game.movingCard.setVisibility(8);
            if (game.showTable) {
                game.tableView.setVisibility(0);
                game.refreshTable();
            }
            Playing2.finishRound(game);
            game.advanceGame();
            return;
        }
        // Otherwise the same cardAnimation restarts on movingCard for the next card, but only when
        // animateCards is set.
        game.tableView.setVisibility(0);
        if (game.animateCards) {
            if (game.cardAnimation != null) {
                game.movingCard.startAnimation(game.cardAnimation);
            }
            if (game.isGameRunning()) {
                game.sounds.playCardDealing();
            }
        }
    }
}
