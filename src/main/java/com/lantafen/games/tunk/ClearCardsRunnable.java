/*
 * Carries a Playing2 game and a card list, and reposts ClearCardsUiTask to the game's UI thread to
 * clear them.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class ClearCardsRunnable implements Runnable {
    final Playing2 game;
    /**
     * Only its size is read, by ClearCardsUiTask.
     */
    final ArrayList cards;
    
    ClearCardsRunnable(final Playing2 playing, final ArrayList list) {
        game = playing;
        cards = list;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new ClearCardsUiTask(this));
    }
}
