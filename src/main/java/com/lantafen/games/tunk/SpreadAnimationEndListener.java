/*
 * Reacts to the end of the shared card animation that SpreadAnimationStartTask started; start and
 * repeat events are ignored.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class SpreadAnimationEndListener implements Animation.AnimationListener {
    final SpreadAnimationStartTask task;

    SpreadAnimationEndListener(final SpreadAnimationStartTask task) {
      this.task = task;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
      // runOnUiThread runs the reset at once when already on the UI thread, and otherwise posts
      // it.
      task.listener.game.runOnUiThread(new SpreadAnimationEndTask(this));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {

    }
  }
