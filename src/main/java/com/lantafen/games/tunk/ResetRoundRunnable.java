/*
 * Reposts ResetRoundUiTask to the game's UI thread, which resets the table and clears selections
 * and actions.
 */
package com.lantafen.games.tunk;

final class ResetRoundRunnable implements Runnable {
    final Playing2 game;

    ResetRoundRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new ResetRoundUiTask(this));
    }
}
