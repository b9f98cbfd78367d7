/*
 * Posts HideViewLowerQRunnable to the activity's UI thread, so passBadge is cleared and hidden
 * there whatever thread runs this.
 */
package com.lantafen.games.tunk;

final class HideViewLowerQTask implements Runnable {
    final Playingtwo activity;

    HideViewLowerQTask(Playingtwo activity) { this.activity = activity;}

    @Override
    public final void run() {
        activity.runOnUiThread(new HideViewLowerQRunnable(this));
    }
}
