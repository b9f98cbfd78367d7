/*
 * Copies each animated value of a ValueAnimator into potText as text, so the pot display follows
 * the animation frame by frame.
 */
package com.lantafen.games.tunk;

import android.animation.ValueAnimator;

final class PotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private Playing2 game;

    PotUpdateListener(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        game.potText.setText(valueanimator.getAnimatedValue() + "");
    }
}
