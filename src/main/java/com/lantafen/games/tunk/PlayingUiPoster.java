package com.lantafen.games.tunk;

/**
 * Moves the round reset onto the UI thread, whatever thread calls run().
 */
final class PlayingUiPoster implements Runnable {
    final Playing playing;

    PlayingUiPoster(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        this.playing.runOnUiThread(new ResetRoundTask(this));
    }
}
