package com.lantafen.games.tunk;

import java.util.ArrayList;

/**
 * Carries the list to the UI thread; only its size is read there.
 */
final class CountDisplayPoster implements Runnable {
    final Playing playing;
    final ArrayList scores;

    CountDisplayPoster(Playing playing, ArrayList arrayList) {
        this.playing = playing;
        this.scores = arrayList;
    }

    public final void run() {
        this.playing.runOnUiThread(new CountDisplayTask(this));
    }
}
