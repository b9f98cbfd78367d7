/*
 * Holds the game and a position, and on run passes the rest of the discard to
 * OpponentDiscardUiTask on the UI thread.
 */
package com.lantafen.games.tunk;

final class OpponentDiscardTask implements Runnable {
    final Playing2 game;
    final int position;

    OpponentDiscardTask(final Playing2 game, final int pos) {
      this.game = game;
      this.position = pos;
    }

    @Override
    public final void run() {
      game.runOnUiThread(new OpponentDiscardUiTask(this));
    }
  }
