/*
 * ShowCardsUiTask posts this after showDelay. It lays the game's pendingCards as a spread, passing
 * 1.
 */
package com.lantafen.games.tunk;

final class ContinueShowCardsTask implements Runnable {
    private ShowCardsUiTask show;

    ContinueShowCardsTask(ShowCardsUiTask show) {
        this.show = show;
    }

    @Override
    public final void run() {
        Playing2.laySpread(show.show.game, show.show.game.pendingCards, 1);
    }
}
