/*
 * Carries a list to UserSpreadShownTask on the Playing UI thread, where only its size is used,
 * passed to afterUserSpread before the turn reset.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class UserSpreadShownPoster implements Runnable {
    final Playing playing;
    final ArrayList scores;

    UserSpreadShownPoster(Playing playing, ArrayList arrayList) {
        this.playing = playing;
        this.scores = arrayList;
    }

    public final void run() {
        this.playing.runOnUiThread(new UserSpreadShownTask(this));
    }
}
