/*
 * Carries the target view and seat index to MoveCardRunnable and posts it to the activity's UI
 * thread, where the views change.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class MoveCardTask implements Runnable {
    final Playingtwo activity;
    final ImageView view;
    final int index;

    MoveCardTask(Playingtwo activity, ImageView view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new MoveCardRunnable(this));
    }
}
