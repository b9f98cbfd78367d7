/*
 * From any thread, this reposts RefreshTableUiTask to the game's UI thread, where the table reset
 * actually runs.
 */
package com.lantafen.games.tunk;

final class RefreshTableRunnable implements Runnable {
    final Playing2 game;

    RefreshTableRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new RefreshTableUiTask(this));
    }
}
