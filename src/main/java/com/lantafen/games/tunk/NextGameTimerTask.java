/*
 * A Timer task that posts a NextGameTickTask to the game's UI thread on each scheduled run,
 * because Timer runs off that thread.
 */
package com.lantafen.games.tunk;

import java.util.TimerTask;

final class NextGameTimerTask extends TimerTask {
    final Playing2 game;

    NextGameTimerTask(final Playing2 game) {
      this.game = game;
    }

    @Override
    public final void run() {
      game.runOnUiThread(new NextGameTickTask(this));
    }
  }
