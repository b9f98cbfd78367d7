package com.lantafen.games.tunk;

final class SpreadDelayTask2 implements Runnable {
    private SpreadCardsUiTask task;

    SpreadDelayTask2(SpreadCardsUiTask parent) {
        task = parent;
    }

    @Override
    public void run() {
        // Runs after spreadDelay, using the spreadCards in place at that moment.
        Playing2.laySpread(task.task.game, task.task.game.spreadCards, 1);
    }
  }
