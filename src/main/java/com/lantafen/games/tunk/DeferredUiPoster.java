/*
 * When run, posts a DeferredUiNoop to the game's UI thread, passing itself as its poster.
 */
package com.lantafen.games.tunk;

final class DeferredUiPoster implements Runnable {
    private Playing2 game;

    DeferredUiPoster(Playing2 game) {
      this.game = game;
    }

    @Override
    public void run() {
      game.runOnUiThread(new DeferredUiNoop(this));
    }
  }
