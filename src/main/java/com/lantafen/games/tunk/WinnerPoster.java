/*
 * Holds the round's JSON results with the Playing2 screen and runs WinnerLaunchTask on its UI
 * thread, which passes the array on to Winner2.
 */
package com.lantafen.games.tunk;

import org.json.JSONArray;

final class WinnerPoster implements Runnable {
    final Playing2 playing;
    final JSONArray array;

    WinnerPoster(Playing2 playing2, JSONArray results) {
        this.playing = playing2;
        this.array = results;
    }

    public final void run() {
        this.playing.runOnUiThread(new WinnerLaunchTask(this));
    }
}
