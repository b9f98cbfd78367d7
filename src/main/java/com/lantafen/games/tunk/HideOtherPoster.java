/*
 * Moves the hiding of Playing2's secondPopup onto the UI thread by running HideOtherTask there.
 */
package com.lantafen.games.tunk;

final class HideOtherPoster implements Runnable {
    final Playing2 playing;

    HideOtherPoster(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new HideOtherTask(this));
    }
}
