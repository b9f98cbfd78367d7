/*
 * Hides each boot chip's view when its animation ends; the listener for chip 0 then animates the
 * bet amount and tells the game that the bet animation is done.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class BootChipAnimationListener implements Animation.AnimationListener {
    private Playing2 game;
    private int index;

    BootChipAnimationListener(Playing2 playing2, int i) {
        game = playing2;
        index = i;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        game.bootChipViews[index].setVisibility(View.GONE);
        // Only chip 0's listener goes on from here.
        if (index == 0) {
            // The amount shown is betMultiplier times bet, cut to an int: a multiplier of 2 with a
            // bet of 500 gives 1000.
            Playing2.animateBet(game, 0, (int) (game.betMultiplier * game.bet));
            game.onBetAnimationDone();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
