/*
 * UI-thread step that ends the round: it clears the busy state, opens Winner2 with the JSON
 * results as a string unless the activity is finishing, and clears inRound and awaitingResult in
 * both cases.
 */
package com.lantafen.games.tunk;

import android.content.Intent;

import utils.JsonKeys;

final class WinnerLaunchTask implements Runnable {
    private WinnerPoster poster;

    WinnerLaunchTask(WinnerPoster winnerPoster) {
        this.poster = winnerPoster;
    }

    public final void run() {
        this.poster.playing.setBusy(false);
        // No screen is started from an activity that is already finishing, but the round flags
        // below are still reset.
        if (!this.poster.playing.isFinishing()) {
            Intent intent = new Intent(this.poster.playing, Winner2.class);
            intent.putExtra(JsonKeys.DATA, this.poster.array.toString());
            // isKnock is true only when knockType is 0.
            intent.putExtra("isKnock", this.poster.playing.knockType == 0);
            this.poster.playing.startActivity(intent);
            this.poster.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
        this.poster.playing.inRound = false;
        this.poster.playing.awaitingResult = false;
    }
}
