/*
 * Posted to the UI thread by FollowUiPoster; its run method does nothing.
 */
package com.lantafen.games.tunk;

final class FollowUiNoop implements Runnable {
    private FollowUiPoster poster;

    FollowUiNoop(FollowUiPoster poster) {
      this.poster = poster;
    }

    @Override
    public void run() {
    }
  }
