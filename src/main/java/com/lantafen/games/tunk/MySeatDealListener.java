/*
 * The seat listeners pass the shared movingCard animation between seats and count every end in
 * animCount until it reaches animTotal. Here the start decrements remainingDraws and draws that
 * card. The end shows up to five cards of hand 0, then either finishes the deal or starts the next
 * seat's animation.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

/**
 * My seat's deal animation. It shows hand 0 and chains next to the top row, then the bottom
 * row.
 */
final class MySeatDealListener implements Animation.AnimationListener {
    private Playingtwo game;

    MySeatDealListener(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (!game.isRunning()) {
            game.exitGame();
            return;
        }
        // The decrement comes before the draw, so a remainingDraws of 3 draws card 2.
        game.remainingDraws--;
        Playingtwo.drawHandCard(game, game.remainingDraws);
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
        // animCount is shared with the other seats, so this counts toward the single animTotal for
        // the whole deal.
        game.animCount++;
        if (game.movingCard
                .getAnimation() != null) {
            game.movingCard
                    .clearAnimation();
        }
        game.myDealtCount++;
        // Holds the count at 5 at most, the same limit as with leftDealtCount.
        if (game.myDealtCount >= 5) {
            game.myDealtCount = 5;
        }
        // Hand 0 is passed directly here, while the other listeners pass leftSeat and rightSeat.
        Playingtwo.showHandCards(game, 0, game.myDealtCount);
        // Finishing reveals the right and left hand views only for seats that were dealt,
        // refreshing the top and bottom rows, and calls onHandDone before advanceRound.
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
        // From this seat, right is tried before left. Unlike the other two listeners, this one
        // makes no hand view visible before handing on.
        if (game.dealRight) {
            if (game.rightDealAnimation != null) {
                game.movingCard
                        .startAnimation(game.rightDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
            return;
        }
        // Left is reached only when the right seat is not being dealt. A null animation leaves the
        // chain stopped.
        if (game.dealLeft) {
            if (game.leftDealAnimation != null) {
                game.movingCard
                        .startAnimation(game.leftDealAnimation);
            }
            if (game.isRunning()) {
                game.soundEffects.playCardDealing();
            }
        }
    }
}
