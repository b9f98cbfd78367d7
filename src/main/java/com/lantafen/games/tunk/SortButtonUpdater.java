/*
 * Picks the sort button image from two flags: highlighted, fixed at construction, and the screen's
 * sortBySequence, read when run. A highlighted button shows btnsequnce or btnsortpurple, otherwise
 * d_sort_cards or d_sort_cards1; the first of each pair is used for sequence sorting.
 */
package com.lantafen.games.tunk;

final class SortButtonUpdater implements Runnable {
    private Playing playing;
    private boolean highlighted;

    SortButtonUpdater(Playing playing, boolean highlighted) {
        this.playing = playing;
        this.highlighted = highlighted;
    }

    public final void run() {
        if (this.highlighted) {
            if (this.playing.sortBySequence) {
                this.playing.sortButton.setBackgroundResource(R.drawable.btnsequnce);
            } else {
                this.playing.sortButton.setBackgroundResource(R.drawable.btnsortpurple);
            }
        } else if (this.playing.sortBySequence) {
            this.playing.sortButton.setBackgroundResource(R.drawable.d_sort_cards);
        } else {
            this.playing.sortButton.setBackgroundResource(R.drawable.d_sort_cards1);
        }
    }
}
