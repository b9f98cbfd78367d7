/*
 * animCount, animTotal, remainingDraws and movingCard are shared with MySeatDealListener and
 * RightSeatDealListener, so the three listeners make up one deal sequence on a single moving view.
 * A start draws a card and an end reveals this seat's cards before passing the view on. A game
 * that has stopped calls exitGame at either point instead.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * Left seat's deal animation: each start draws a card, and each end shows it and chains the next
 * until animTotal is reached.
 */
final class LeftSeatDealListener implements Animation.AnimationListener {
    private Playingtwo game;

    LeftSeatDealListener(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!game.isRunning()) {
            game.exitGame();
            return;
        }
        // The decrement comes first, so drawHandCard gets the new value: with remainingDraws at 3,
        // card 2 is drawn.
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
        if (game.movingCard.getAnimation() != null) {
            game.movingCard.clearAnimation();
        }
        game.leftDealtCount++;
        // Left seat shows at most 5 cards, so a higher count is clamped.
        if (game.leftDealtCount > 5) {
            game.leftDealtCount = 5;
        }
        Playingtwo.showHandCards(game, game.leftSeat, game.leftDealtCount);
        // Because animCount is shared, whichever seat's end reaches animTotal finishes the deal.
        // For example, with animTotal 15, the fifteenth end from any seat hides the moving card,
        // reveals the dealt hands and calls onHandDone before advanceRound.
        if (game.animCount >= game.animTotal) {
            if (game.movingCard.getAnimation() != null) {
                game.movingCard.clearAnimation();
            }
            game.movingCard.setVisibility(8);
            if (game.dealRight) {
                game.rightHand.setVisibility(0);
                game.refreshTop();
            }
            if (game.dealLeft) {
                game.leftHand.setVisibility(0);
                game.refreshBottom();
            }
            Playingtwo.onHandDone(game);
            game.advanceRound();
            return;
        }
        // leftHand becomes visible once its first card has landed.
        game.leftHand.setVisibility(0);
        // From the left seat, mine is tried first and then right. The chain continues only when
        // the chosen animation object is set.
        if (game.dealMine) {
            if (game.myDealAnimation != null) {
                game.movingCard.startAnimation(game.myDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
            return;
        }
        if (game.dealRight) {
            if (game.rightDealAnimation != null) {
                game.movingCard.startAnimation(game.rightDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
        }
    }
}
