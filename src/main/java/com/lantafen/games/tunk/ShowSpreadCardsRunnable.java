/*
 * Holds a game and a card list, and when run hands a ShowCardsUiTask built from itself to the
 * game's UI thread.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ShowSpreadCardsRunnable implements Runnable {
    final Playing2 game;
    final ArrayList cards;
    
    ShowSpreadCardsRunnable(final Playing2 playing, final ArrayList list) {
        game = playing;
        cards = list;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new ShowCardsUiTask(this));
    }
}
