/*
 * When a boot-chip animation ends, this hides the chip at the given index. For index 0 it also
 * writes the bet total to scoreText.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class PlayerAnimationEndListener implements Animation.AnimationListener {
    private Playingtwo game;
    private int index;

    PlayerAnimationEndListener(Playingtwo playing2, int i) {
        game = playing2;
        index = i;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        game.bootChips[index].setVisibility(8);
        if (index == 0) {
            // The total is chipScale times betAmount. With 10 × 50,000 = 500,000 the value is
            // below one million and goes through numberFormat. With 10 × 200,000 = 2,000,000 it
            // goes through formatChips.
            if (game.settings.chipScale * game.betAmount < 1000000L) {
                game.scoreText.setText("" + game.settings.numberFormat.format(game.settings.chipScale * game.betAmount));
                return;
            }
            game.scoreText.setText("" + game.settings.formatChips(game.settings.chipScale * game.betAmount));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
