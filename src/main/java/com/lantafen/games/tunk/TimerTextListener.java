package com.lantafen.games.tunk;

import android.animation.ValueAnimator;

final class TimerTextListener implements ValueAnimator.AnimatorUpdateListener {
    private Playing playing;

    TimerTextListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Shows the raw animated value, without the number formatting TimerTextUpdater applies.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.playing.potButton.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }
}
