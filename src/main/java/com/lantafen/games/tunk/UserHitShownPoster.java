/*
 * Carries a list from the Playing screen to UserHitShownTask on the UI thread, where only the
 * list's size is used, passed to afterUserHit.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class UserHitShownPoster implements Runnable {
    final Playing playing;
    final ArrayList scores;

    UserHitShownPoster(Playing playing, ArrayList arrayList) {
        this.playing = playing;
        this.scores = arrayList;
    }

    public final void run() {
        this.playing.runOnUiThread(new UserHitShownTask(this));
    }
}
