/*
 * On run, posts an OpponentSpreadPopupUiTask to the game's UI thread to build the spread popup.
 */
package com.lantafen.games.tunk;

final class OpponentSpreadPopupTask implements Runnable {
    final Playing2 game;
    OpponentSpreadPopupTask(final Playing2 game) {
      this.game = game;
    }

    @Override
    public final void run() {
      game.runOnUiThread(new OpponentSpreadPopupUiTask(this));
    }
  }
