/*
 * Finishes a draw on the UI thread. It stops and hides pileCardView and shows the given card view.
 * It updates the layout only when the drawing position equals activeIndex; other positions just
 * get the card view made visible.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OpponentStockDrawUiTask implements Runnable {
    private OpponentStockDrawTask imageSetTask;

    OpponentStockDrawUiTask(OpponentStockDrawTask parent) {
        imageSetTask = parent;
    }

    @Override
    public void run() {
        if (imageSetTask.game.pileCardView.getAnimation() != null) {
            imageSetTask.game.pileCardView.clearAnimation();
        }

        imageSetTask.game.pileCardView.setVisibility(View.GONE);
        imageSetTask.imageView.setVisibility(View.VISIBLE);
        if (imageSetTask.position == imageSetTask.game.activeIndex) {
            imageSetTask.game.updateLayout();
        }
    }
  }
