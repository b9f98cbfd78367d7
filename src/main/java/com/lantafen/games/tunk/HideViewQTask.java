/*
 * Posts HideViewQRunnable to the activity's UI thread, so leftHitCard is cleared and hidden there.
 */
package com.lantafen.games.tunk;

final class HideViewQTask implements Runnable  {
    final Playingtwo activity;
    HideViewQTask(Playingtwo activity) { this.activity = activity;}
    @Override
    public final void run() {
        activity.runOnUiThread(new HideViewQRunnable(this));
    }
}
