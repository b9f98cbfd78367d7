/*
 * Hands TurnSelectionResetTask to the Playing UI thread, so the turn reset can be triggered from
 * any thread.
 */
package com.lantafen.games.tunk;

final class TurnSelectionResetPoster implements Runnable {
    final Playing playing;

    TurnSelectionResetPoster(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new TurnSelectionResetTask(this));
    }
}
