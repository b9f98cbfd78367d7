/*
 * Posts UpdateCardsRunnable to the activity's UI thread to update the count, selected pile and
 * left seat.
 */
package com.lantafen.games.tunk;

final class UpdateCardsTask implements Runnable {

    final Playingtwo activity;

    UpdateCardsTask(Playingtwo activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.runOnUiThread(new UpdateCardsRunnable(this));
    }
}
