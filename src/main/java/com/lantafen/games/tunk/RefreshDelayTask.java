/*
 * Lays the game's spreadCards through laySpread with 1, after the delay that RefreshCardsUiTask
 * posts it with.
 */
package com.lantafen.games.tunk;

final class RefreshDelayTask implements Runnable {
    private RefreshCardsUiTask task;

    RefreshDelayTask(RefreshCardsUiTask parent) {
        task = parent;
    }

    @Override
    public void run() {
        Playing2.laySpread(task.task.game, task.task.game.spreadCards, 1);
    }
  }
