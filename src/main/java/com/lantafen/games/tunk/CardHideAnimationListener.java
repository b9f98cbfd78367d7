/*
 * Holds a Playing2 screen and a slot index fixed at construction; only the end callback acts, and
 * the start and repeat callbacks do nothing.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the card view at index from layout (View.GONE) once its animation ends.
 */
final class CardHideAnimationListener implements Animation.AnimationListener {
    private Playing2 playing;
    private int index;

    CardHideAnimationListener(Playing2 playing2, int index) {
        this.playing = playing2;
        this.index = index;
    }

    public final void onAnimationEnd(Animation animation) {
        // An index outside opponentCardViews throws ArrayIndexOutOfBoundsException here; GONE also
        // frees the card's space in its row, unlike INVISIBLE.
        this.playing.opponentCardViews[this.index].setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
