/*
 * Click handler shared by all of Playing2's hand card views: it finds the tapped card's index and
 * selects it, but only when cards are revealed, the deck view is GONE and it is the player's turn.
 */
package com.lantafen.games.tunk;

import android.os.SystemClock;
import android.view.View;

final class HandCardClickListener implements View.OnClickListener {
    private Playing2 playing;

    HandCardClickListener(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void onClick(View view) {
        for (int i = 0; i < this.playing.handCardViews.length; i++) {
            if (view == this.playing.handCardViews[i]) {
                if (this.playing.cardsRevealed) {
                    if (this.playing.deckView.getVisibility() == View.GONE) {
                        if (this.playing.playerTurn) {
                            // The time is recorded only for accepted taps, so lastClickTime marks
                            // the last selection rather than the last touch.
                            this.playing.lastClickTime = SystemClock.elapsedRealtime();
                            this.playing.selectHandCard(i);
                        }
                    }
                }
            }
        }
    }
}
