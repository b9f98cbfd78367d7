/*
 * Records the user's new spread, merges it into spreadCards, lays out the board, then delays the
 * next spread step or ends the turn.
 */
package com.lantafen.games.tunk;

final class SpreadCardsUiTask implements Runnable {
    final SpreadCardsTask task;

    SpreadCardsUiTask(SpreadCardsTask parent) {
        task = parent;
    }

    public void run() {
        // spreadLaid gets the size taken before the merge, so it receives only the new cards'
        // count.
        Playing2.spreadLaid(task.game, task.game.userNewSpread.size(), true);
        if (task.game.userNewSpread.size() > 0) {
            // spreadCards is replaced by the result of merged only when dealt cards exist.
            task.game.spreadCards = Playing2.merged(task.game, task.game.spreadCards, task.game.userNewSpread);
        }
        task.game.updateLayout();
        // With no spread cards left after the merge, the turn ends immediately instead of being
        // delayed.
        if (task.game.spreadCards.size() > 0) {
            Playing2.uiHandler.postDelayed(new UserSpreadDelayTask(this), task.game.spreadDelay);
        } else {
            task.game.endTurn(false, false);
        }
    }
  }
