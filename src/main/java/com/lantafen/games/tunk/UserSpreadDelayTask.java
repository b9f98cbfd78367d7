/*
 * Lays the game's spreadCards for side 1 and reaches the game through the parent
 * SpreadCardsUiTask.
 */
package com.lantafen.games.tunk;

final class UserSpreadDelayTask implements Runnable {
    private SpreadCardsUiTask task;

    UserSpreadDelayTask(SpreadCardsUiTask parent) {
        task = parent;
    }

    @Override
    public void run() {
        Playing2.laySpread(task.task.game, task.task.game.spreadCards, 1);
    }
  }
