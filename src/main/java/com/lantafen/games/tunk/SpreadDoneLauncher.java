/*
 * Holds the activity and a card list, and posts a SpreadDoneTask to the UI thread, which shows the
 * spread sized by the list.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class SpreadDoneLauncher implements Runnable {
    final Howtoplay activity;
    final ArrayList cards;
     SpreadDoneLauncher(Howtoplay activity, ArrayList cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new SpreadDoneTask(this));
    }
}
