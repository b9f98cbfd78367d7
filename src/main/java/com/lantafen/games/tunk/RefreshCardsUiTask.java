/*
 * Redraws the discard pile and opponent, updates the layout, then either continues spreading or
 * ends the turn.
 */
package com.lantafen.games.tunk;

// This is the UI task
final class RefreshCardsUiTask implements Runnable {
    final RefreshCardsTask task;

    RefreshCardsUiTask(final RefreshCardsTask task) {
      this.task = task;
    }

    @Override
    public final void run() {
      Playing2.showDiscardAndOpponent(task.game);
      task.game.updateLayout();
      // With spread cards left, RefreshDelayTask lays them after spreadDelay; with none,
      // endTurn(false, false) runs at once.
      if (task.game.spreadCards.size() > 0) {
        Playing2.uiHandler.postDelayed(new RefreshDelayTask(this), task.game.spreadDelay);
      } else {
        task.game.endTurn(false, false);
      }
    }

  }
