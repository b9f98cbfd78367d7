package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class ShowCardsAnimListener implements Animation.AnimationListener {
    final ShowCardsRunnable3 owner;

    ShowCardsAnimListener(ShowCardsRunnable3 owner) {
        this.owner = owner;
    }

    /**
     * Fires when the shared fadeAnimation ends, then resets the shown card on the UI thread.
     */
    @Override
    public final void onAnimationEnd(Animation anim) {
        owner.owner.activity.runOnUiThread(new FinishShowCardsRunnable(this));
    }
    @Override
    public final void onAnimationRepeat(Animation anim) {}
    @Override
    public final void onAnimationStart(Animation anim) {}
}
