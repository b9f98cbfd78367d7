/*
 * Runs Playing2.nextStep for the game with the card index given when the task was built.
 */
package com.lantafen.games.tunk;

final class TurnStepTask implements Runnable {
    private Playing2 game;
    private int cardIndex;

    TurnStepTask(Playing2 game, int index) {
      this.game = game;
      this.cardIndex = index;
    }

    @Override
    public void run() {
      Playing2.nextStep(game, cardIndex);
    }
  }
