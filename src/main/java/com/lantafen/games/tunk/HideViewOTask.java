/*
 * Posts HideViewORunnable2 to the activity's UI thread, so knockBadge is cleared and hidden there.
 */
package com.lantafen.games.tunk;

final class HideViewOTask implements Runnable {
    final Playingtwo activity;

    HideViewOTask(Playingtwo activity) { this.activity = activity;}

    @Override
    public final void run() {
        activity.runOnUiThread(new HideViewORunnable2(this));
    }
}
