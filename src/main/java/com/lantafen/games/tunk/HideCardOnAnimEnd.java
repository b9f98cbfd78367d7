package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class HideCardOnAnimEnd implements Animation.AnimationListener {
    private Playingtwo activity;
    private int index;

    HideCardOnAnimEnd(Playingtwo activity, int index) { this.activity = activity; this.index = index; }

    /**
     * GONE frees the slot's layout space once its animation ends; index must be within payChips.
     */
    @Override
    public final void onAnimationEnd(Animation anim) { activity.payChips[index].setVisibility(View.GONE); }
    @Override
    public final void onAnimationRepeat(Animation anim) {}
    @Override
    public final void onAnimationStart(Animation anim) {}
}
