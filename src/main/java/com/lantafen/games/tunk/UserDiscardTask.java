/*
 * Posts a UserDiscardUiTask to the game's UI thread, and that task reads game from here.
 */
package com.lantafen.games.tunk;

final class UserDiscardTask implements Runnable {
    final Playing2 game;

    UserDiscardTask(final Playing2 game) {
      this.game = game;
    }

    @Override
    public final void run() {
      game.runOnUiThread(new UserDiscardUiTask(this));
    }
  }
