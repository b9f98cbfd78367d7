/*
 * Click handler for one of the user's spread slots: a click on the slot it was built for, when the
 * current selection is a valid move, clears the selection and plays the cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class CardSlotClickListener implements View.OnClickListener {
    private Playing playing;
    private int index;

    CardSlotClickListener(Playing playing, int slotIndex) {
        this.playing = playing;
        this.index = slotIndex;
    }

    public final void onClick(View view) {
        // Clicks on any other view, including another slot sharing this listener, are ignored.
        if (view == this.playing.userSpreadViews[this.index]) {
            // Clicks do nothing unless selection and userSpreads form a valid selection.
            if (this.playing.isValidMove(this.playing.selection, this.playing.userSpreads)) {
                this.playing.clearSelection();
                this.playing.playCards(0);
            }
        }
    }
}
