/*
 * Lays the game's spreadCards through Playing2.laySpread, passing 1. It does so only when mode is
 * 1 and the list is non-empty; otherwise the task does nothing.
 */
package com.lantafen.games.tunk;

final class OpponentDiscardSpreadTask implements Runnable {
    private Playing2 game;
    private int mode;

    OpponentDiscardSpreadTask(Playing2 game, int mode) {
      this.game = game;
      this.mode = mode;
    }

    @Override
    public void run() {
      if (mode == 1 && game.spreadCards.size() > 0) {
        Playing2.laySpread(game, game.spreadCards, 1);
      }
    }
  }
