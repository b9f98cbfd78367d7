/*
 * Posts HideViewPRunnable to the activity's UI thread, so tonkBadge is cleared and hidden there.
 */
package com.lantafen.games.tunk;

final class HideViewPTask implements Runnable {
    final Playingtwo activity;

    HideViewPTask(Playingtwo activity) { this.activity = activity;}

    @Override
    public final void run() {
        activity.runOnUiThread(new HideViewPRunnable(this));
    }
}
