/*
 * Holds the game, a target image view and its position; running it posts SpreadImageUiTask to the
 * UI thread, which swaps takeCardView for that view.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class SpreadImageTask implements Runnable {
    final Playing2 game;
    final ImageView imageView;
    final int position;

    SpreadImageTask(final Playing2 game, final ImageView imageView, final int position) {
      this.game = game;
      this.imageView = imageView;
      this.position = position;
    }

    @Override
    public final void run() {
      game.runOnUiThread(new SpreadImageUiTask(this));
    }
  }
