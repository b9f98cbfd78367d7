package com.lantafen.games.tunk;

import java.util.TimerTask;

final class DelayedPlayTimerTask extends TimerTask {
    final Playing2 game;

    DelayedPlayTimerTask(final Playing2 game) {
      this.game = game;
    }

    @Override
    public final void run() {
      // TimerTask runs on the Timer's thread, so the tick is posted to the UI thread.
      game.runOnUiThread(new CountdownTickTask2(this));
    }
  }
