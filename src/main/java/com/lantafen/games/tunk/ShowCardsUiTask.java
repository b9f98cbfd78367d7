/*
 * On the UI thread, this marks the shown cards as a laid spread and refreshes the table.
 */
package com.lantafen.games.tunk;

final class ShowCardsUiTask implements Runnable {
    final ShowSpreadCardsRunnable show;

    ShowCardsUiTask(ShowSpreadCardsRunnable show) {
        this.show = show;
    }

    @Override
    public final void run() {
        Playing2.spreadLaid(this.show.game, this.show.cards.size(), true);
        show.game.refreshTable();
        // While pendingCards is nonempty, this schedules ContinueShowCardsTask after showDelay.
        // Only an empty list ends the turn.
        if (this.show.game.pendingCards.size() > 0) {
            Playing2.handler.postDelayed(new ContinueShowCardsTask(this), this.show.game.showDelay);
            return;
        }
        this.show.game.endTurn(false, false);
    }
}
