/*
 * Runs after the spread popup delay. It lays spreadCards with 1 when the list has cards; otherwise
 * it ends the turn with endTurn(false, false). The game is reached through task.task.
 */
package com.lantafen.games.tunk;

final class OpponentSpreadDelayTask implements Runnable {
    private OpponentSpreadPopupUiTask task;

    OpponentSpreadDelayTask(OpponentSpreadPopupUiTask parent) {
        task = parent;
    }

    @Override
    public void run() {
        if (task.task.game.spreadCards.size() > 0) {
            Playing2.laySpread(task.task.game, task.task.game.spreadCards, 1);
        } else {
            task.task.game.endTurn(false, false);
        }
    }
  }
