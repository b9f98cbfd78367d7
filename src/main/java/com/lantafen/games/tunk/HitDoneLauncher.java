/*
 * Holds the activity and a card list, and posts a HitDoneTask to the UI thread, which shows the
 * hit using the list's size.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class HitDoneLauncher implements Runnable {
    final Howtoplay activity;
    final ArrayList cards;

    HitDoneLauncher(Howtoplay activity, ArrayList cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new HitDoneTask(this));
    }
}
