/*
 * Runs ShowRoundTask on the Playing2 UI thread, so the spread view can be updated from any thread.
 */
package com.lantafen.games.tunk;

final class ShowRoundPoster implements Runnable {
    final Playing2 playing;

    ShowRoundPoster(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new ShowRoundTask(this));
    }
}
