/*
 * The three seat listeners share animCount, animTotal, remainingDraws and movingCard, so together
 * they form one deal sequence on a single moving view. Here the start draws the next card. The end
 * shows up to five right-seat cards, then either completes the deal or passes the view to the next
 * seat. A game that has stopped exits at either point.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Right seat's deal animation. It shows rightSeat and chains next to the bottom row, then
 * the side animation.
 */
final class RightSeatDealListener implements Animation.AnimationListener {
    private Playingtwo game;

    RightSeatDealListener(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!game.isRunning()) {
            game.exitGame();
            return;
        }
        // The decrement comes before the draw, so with remainingDraws at 3, drawHandCard receives
        // 2.
        game.remainingDraws--;
        Playingtwo.drawHandCard(game, game.remainingDraws);
        // isRunning is checked again after the draw, so no sound plays once the game has stopped.
        if (game.isRunning()) {
            game.soundEffects.playCardDealing();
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
        game.rightDealtCount++;
        // The shown count is capped at five, as for the other seats, so later ends keep redrawing
        // five cards.
        if (game.rightDealtCount >= 5) {
            game.rightDealtCount = 5;
        }
        Playingtwo.showHandCards(game, game.rightSeat, game.rightDealtCount);
        // The shared animCount means any seat can be the one that reaches animTotal. When it does,
        // the moving card is hidden, the dealt hands are revealed and refreshed, and onHandDone
        // runs before advanceRound.
        if (game.animCount >= game.animTotal) {
            if (game.movingCard.getAnimation() != null) {
                game.movingCard.clearAnimation();
            }
            game.movingCard
                    .setVisibility(8);
            if (game.dealRight) {
                game.rightHand.setVisibility(0);
                game.refreshTop();
            }
            if (game.dealLeft) {
                game.leftHand
                        .setVisibility(0);
                game.refreshBottom();
            }
            Playingtwo.onHandDone(game);
            game.advanceRound();
            return;
        }
        // rightHand becomes visible after its first card lands. Left is then tried before mine,
        // which completes the mine, right, left rotation.
        game.rightHand.setVisibility(0);
        if (game.dealLeft) {
            if (game.leftDealAnimation != null) {
                game.movingCard
                        .startAnimation(game.leftDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
            return;
        }
        // Mine is reached only when the left seat is not being dealt. A null animation leaves the
        // chain stopped.
        if (game.dealMine) {
            if (game.myDealAnimation != null) {
                game.movingCard
                        .startAnimation(game.myDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
        }
    }
}
