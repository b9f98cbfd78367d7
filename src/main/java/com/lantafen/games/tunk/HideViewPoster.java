/*
 * Posts a HideFirstPopupTask, built with this poster, onto the Playing2 UI thread so the call can
 * come from any thread.
 */
package com.lantafen.games.tunk;

final class HideViewPoster implements Runnable {
    final Playing2 playing;

    HideViewPoster(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void run() {
        this.playing.runOnUiThread(new HideFirstPopupTask(this));
    }
}
