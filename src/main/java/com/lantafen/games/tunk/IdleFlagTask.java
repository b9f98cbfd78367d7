/*
 * Sets the game's idleFlag when it is not the user's turn; on the user's turn the flag is left
 * unchanged.
 */
package com.lantafen.games.tunk;

final class IdleFlagTask implements Runnable {
    private Playing2 game;

    IdleFlagTask(Playing2 game) {
      this.game = game;
    }

    @Override
    public void run() {
      if (!game.isUserTurn()) {
        game.idleFlag = true;
      }
    }
  }
