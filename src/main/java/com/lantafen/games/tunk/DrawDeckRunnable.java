package com.lantafen.games.tunk;

/**
 * Moves the three-card deck drawing onto the UI thread.
 */
final class DrawDeckRunnable implements Runnable {
    final Playing2 game;

    DrawDeckRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
	public final void run() {
        game.runOnUiThread(new DrawDeckUiTask(this));
    }
}
