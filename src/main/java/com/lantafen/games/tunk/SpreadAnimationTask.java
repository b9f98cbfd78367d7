/*
 * Bundles the animation set with the scale and translate animations created by the caller. It
 * posts SpreadAnimationRunnable to the UI thread, which adds both parts to the set and starts it
 * on pileImageB.
 */
package com.lantafen.games.tunk;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class SpreadAnimationTask implements Runnable {
    final Playingtwo activity;
    final AnimationSet animationSet;
    final ScaleAnimation scaleAnimation;
    final TranslateAnimation translateAnimation;

    SpreadAnimationTask(Playingtwo activity, AnimationSet animationSet, ScaleAnimation scaleAnimation, TranslateAnimation translateAnimation) {
        this.activity = activity;
        this.animationSet = animationSet;
        this.scaleAnimation = scaleAnimation;
        this.translateAnimation = translateAnimation;
    }
    @Override
    public final void run() {
        activity.runOnUiThread(new SpreadAnimationRunnable(this));
    }
}
