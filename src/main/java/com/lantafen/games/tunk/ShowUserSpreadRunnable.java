/*
 * Posts a ShowUserSpreadUiTask to the game's UI thread, and that task reads the game from here.
 */
package com.lantafen.games.tunk;

final class ShowUserSpreadRunnable implements Runnable {
    final Playing2 game;

    ShowUserSpreadRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new ShowUserSpreadUiTask(this));
    }
}
