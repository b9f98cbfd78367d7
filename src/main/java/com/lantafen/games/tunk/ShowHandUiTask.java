/*
 * When myOpenCards is nonempty, this makes the spread panel visible and updates the hand views
 * with both flags true. With no open cards it changes nothing.
 */
package com.lantafen.games.tunk;

final class ShowHandUiTask implements Runnable {
    private ShowHandRunnable show;

    ShowHandUiTask(ShowHandRunnable show) {
        this.show = show;
    }

    @Override
    public final void run() {
        if (this.show.game.myOpenCards.size() > 0) {
            this.show.game.spreadPanel.setVisibility(0);
            Playingtwo.updateHandViews(this.show.game, true, true);
        }
    }
}
