/*
 * Holds the result items and payload, then posts LaunchWinnerRunnable to the UI thread. That
 * runnable reads these final fields to start Winnertwo.
 */
package com.lantafen.games.tunk;

import org.json.JSONArray;

final class LaunchWinnerPrepTask implements Runnable {
    final Playingtwo activity;
    final JSONArray items;
    final String payload;

    LaunchWinnerPrepTask(Playingtwo activity, JSONArray items, String payload) {
        this.activity = activity;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new LaunchWinnerRunnable(this));
    }
}
