/*
 * Carries the target view and seat index to MoveCardLowerRunnable, which is posted to the UI
 * thread so the view changes happen there.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class MoveCardLowerTask implements Runnable {
    final Playingtwo activity;
    final ImageView view;
    final int index;

    MoveCardLowerTask(Playingtwo activity, ImageView view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }
    @Override
    public final void run() {
        activity.runOnUiThread(new MoveCardLowerRunnable(this));
    }
}
