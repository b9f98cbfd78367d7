/*
 * Posted to the UI thread by DeferredUiPoster; its run method does nothing.
 */
package com.lantafen.games.tunk;

final class DeferredUiNoop implements Runnable {
    private DeferredUiPoster poster;

    DeferredUiNoop(DeferredUiPoster poster) {
      this.poster = poster;
    }

    @Override
    public void run() {
    }
  }
