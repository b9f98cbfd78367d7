/*
 * Posts RefreshPileRunnable to the activity's UI thread, where the pile and board refresh.
 */
package com.lantafen.games.tunk;

final class RefreshPileTask implements Runnable {
    final Playingtwo activity;
    RefreshPileTask(Playingtwo activity) { this.activity = activity;}
    @Override
    public final void run() {
        activity.runOnUiThread(new RefreshPileRunnable(this));
    }
}
