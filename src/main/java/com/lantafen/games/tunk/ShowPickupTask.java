/*
 * Posts ShowPickupRunnable to the UI thread with the seat index whose hand is redrawn after the
 * pickup.
 */
package com.lantafen.games.tunk;

final class ShowPickupTask implements Runnable {

    final Playingtwo activity;
    final int index;

    ShowPickupTask(Playingtwo activity, int index) { this.activity = activity; this.index = index; }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShowPickupRunnable(this));
    }
}
