/*
 * A click on one of the hand card views is matched to its index and forwarded to onHandCardClick.
 * This happens only while interaction is allowed, the action layout is GONE (8) and the table is
 * ready.
 */
package com.lantafen.games.tunk;

import android.os.SystemClock;
import android.view.View;

final class PlayerCardClickListener implements View.OnClickListener {
    private Playingtwo game;

    PlayerCardClickListener(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < game.handViews.length; i++) {
            if (view == game.handViews[i] && game.canInteract && game.actionLayout.getVisibility() == 8
                    && game.tableReady) {
                // elapsedRealtime is monotonic, so the stored click time is unaffected by
                // wall-clock changes.
                game.lastClickTime = SystemClock.elapsedRealtime();
                Playingtwo.onHandCardClick(game, i);
            }
        }
    }
}
