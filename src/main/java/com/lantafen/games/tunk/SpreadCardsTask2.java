/*
 * Posts SpreadCardsRunnable2 to the activity's UI thread, where the open-cards row is rebuilt.
 */
package com.lantafen.games.tunk;

final class SpreadCardsTask2 implements Runnable {
    final Playingtwo activity;

    SpreadCardsTask2(Playingtwo activity) { this.activity = activity;}
    @Override
    public final void run() {
        activity.runOnUiThread(new SpreadCardsRunnable2(this));
    }
}
