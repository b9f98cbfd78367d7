/*
 * Reposts ShowTableUiTask to the game's UI thread, which enables interaction and slides in the
 * action panels.
 */
package com.lantafen.games.tunk;

final class ShowTableRunnable implements Runnable {
    final Playingtwo game;

    ShowTableRunnable(Playingtwo playing2) {
        this.game = playing2;
    }

    @Override
    public final void run() {
        this.game.runOnUiThread(new ShowTableUiTask(this));
    }
}
