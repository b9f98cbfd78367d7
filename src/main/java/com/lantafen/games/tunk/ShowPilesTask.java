/*
 * Marks the cards revealed and replaces the loading and deal views with the deck, which fades in.
 * The discard pile is shown the same way. Hints appear beside each shown pile when showHints is
 * set.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowPilesTask implements Runnable {
    private ShowPilesPoster poster;

    ShowPilesTask(ShowPilesPoster showPilesPoster) {
        this.poster = showPilesPoster;
    }

    public final void run() {
        this.poster.playing.cardsRevealed = true;
        this.poster.playing.loadingView.setVisibility(View.GONE);
        this.poster.playing.dealCardView.setVisibility(View.GONE);
        this.poster.playing.deckView.setVisibility(View.VISIBLE);
        this.poster.playing.deckView.startAnimation(this.poster.playing.fadeInAnimation);
        if (this.poster.playing.settings.showHints) {
            this.poster.playing.deckHint.setVisibility(View.VISIBLE);
        }
        // An empty discard pile stays hidden, and so does its hint.
        if (this.poster.playing.discardPile.size() > 0) {
            this.poster.playing.discardView.setVisibility(View.VISIBLE);
            this.poster.playing.discardView.startAnimation(this.poster.playing.fadeInAnimation);
            if (this.poster.playing.settings.showHints) {
                this.poster.playing.discardHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
