/*
 * When its animation ends, posts ShowCardsRunnable3 to the UI thread, which fades in the
 * played-row cards. That runnable reads the activity from this listener's field.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class ShowCardsAnimEndListener implements Animation.AnimationListener {

    final Playingtwo activity;

    ShowCardsAnimEndListener(Playingtwo activity){
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        activity.runOnUiThread(new ShowCardsRunnable3(this));
    }
    @Override
    public final void onAnimationRepeat(Animation anim) {}
    @Override
    public final void onAnimationStart(Animation anim) {}
}
