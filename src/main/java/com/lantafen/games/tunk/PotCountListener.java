package com.lantafen.games.tunk;

import android.animation.ValueAnimator;

final class PotCountListener implements ValueAnimator.AnimatorUpdateListener {
    private Playing playing;

    PotCountListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Shows the raw animated value, without the number formatting PotTextUpdater applies.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.playing.potButton.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }
}
