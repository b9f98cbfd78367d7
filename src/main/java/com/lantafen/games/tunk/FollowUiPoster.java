/*
 * When run, queues a FollowUiNoop on the game's UI thread, passing itself.
 */
package com.lantafen.games.tunk;

final class FollowUiPoster implements Runnable {
    private Playing2 game;

    FollowUiPoster(Playing2 game) {
      this.game = game;
    }

    @Override
    public void run() {
      game.runOnUiThread(new FollowUiNoop(this));
    }
  }
