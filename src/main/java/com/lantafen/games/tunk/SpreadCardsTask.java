/*
 * When run, posts SpreadCardsUiTask to the UI thread, which reaches the game through its task
 * field.
 */
package com.lantafen.games.tunk;

final class SpreadCardsTask implements Runnable {
    final Playing2 game;

    SpreadCardsTask(final Playing2 game) {
      this.game = game;
    }

    public final void run() {
      game.runOnUiThread(new SpreadCardsUiTask(this));
    }
  }
