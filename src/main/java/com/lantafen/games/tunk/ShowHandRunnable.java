/*
 * Reposts ShowHandUiTask to the game's UI thread, where the user's open cards are shown if there
 * are any.
 */
package com.lantafen.games.tunk;

final class ShowHandRunnable implements Runnable {
    final Playingtwo game;

    ShowHandRunnable(Playingtwo playing2) {
        this.game = playing2;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new ShowHandUiTask(this));
    }
}
