/*
 * Starts a card-flip chain on the Playing2 screen. When run from any thread, it hands a
 * FlipAnimationTask to the UI thread, carrying the animation set and the scale and translate parts
 * that the task combines and starts. The fields are package-visible so that the task and later
 * steps read them through this poster.
 */
package com.lantafen.games.tunk;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class FlipAnimationPoster implements Runnable {
    final Playing2 playing;
    final AnimationSet set;
    final ScaleAnimation scaleAnimation;
    final TranslateAnimation translateAnimation;

    FlipAnimationPoster(Playing2 playing2, AnimationSet animationSet, ScaleAnimation scaleAnimation, TranslateAnimation translateAnimation) {
        this.playing = playing2;
        this.set = animationSet;
        this.scaleAnimation = scaleAnimation;
        this.translateAnimation = translateAnimation;
    }

    public final void run() {
        this.playing.runOnUiThread(new FlipAnimationTask(this));
    }
}
