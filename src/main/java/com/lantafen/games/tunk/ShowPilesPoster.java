/*
 * Posts a ShowPilesTask to the game's UI thread, and that task reads playing through this poster.
 */
package com.lantafen.games.tunk;

final class ShowPilesPoster implements Runnable {
    final Playing2 playing;

    ShowPilesPoster(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new ShowPilesTask(this));
    }
}
