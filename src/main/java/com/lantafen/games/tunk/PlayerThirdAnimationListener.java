package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Player three's deal animation. It shows playerThreeHand and chains next to the bottom row, then
 * the side animation.
 */
final class PlayerThirdAnimationListener implements Animation.AnimationListener {
    private Playingtwo game;

    PlayerThirdAnimationListener(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!game.isRunning()) {
            game.exitGame();
            return;
        }
        // remainingDraws drops before drawHandCard uses it.
        game.remainingDraws--;
        Playingtwo.drawHandCard(game, game.remainingDraws);
        if (game.isRunning()) {
            game.sounds.playCardDealing();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!game.isRunning()) {
            game.exitGame();
            return;
        }
        game.animCount++;
        if (game.movingCard
                .getAnimation() != null) {
            game.movingCard
                    .clearAnimation();
        }
        game.playerThreeCount++;
        // Holds the count at 5 at most, the same limit as the other players.
        if (game.playerThreeCount >= 5) {
            game.playerThreeCount = 5;
        }
        Playingtwo.showHandCards(game, game.playerThreeHand, game.playerThreeCount);
        // Once all animations are done, the moving card hides, the enabled rows are revealed, and
        // control returns to the round.
        if (game.animCount >= game.animTotal) {
            if (game.movingCard.getAnimation() != null) {
                game.movingCard.clearAnimation();
            }
            game.movingCard
                    .setVisibility(8);
            if (game.showTopRow) {
                game.topRowView.setVisibility(0);
                game.refreshTop();
            }
            if (game.showBottomRow) {
                game.bottomRowView
                        .setVisibility(0);
                game.refreshBottom();
            }
            Playingtwo.onHandDone(game);
            game.advanceRound();
            return;
        }
        // The top row is made visible before the next card is chained. The bottom row takes
        // precedence over the side animation.
        game.topRowView.setVisibility(0);
        if (game.showBottomRow) {
            if (game.bottomAnimation != null) {
                game.movingCard
                        .startAnimation(game.bottomAnimation);
            }
            if (game.isRunning()) {
                game.sounds.playCardDealing();
            }
            return;
        }
        if (game.useSideAnimation) {
            if (game.sideAnimation != null) {
                game.movingCard
                        .startAnimation(game.sideAnimation);
            }
            if (game.isRunning()) {
                game.sounds.playCardDealing();
            }
        }
    }
}
