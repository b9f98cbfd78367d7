package com.lantafen.games.tunk;

import android.view.View;

final class SpreadImageUiTask implements Runnable {
    private SpreadImageTask imageTask;

    SpreadImageUiTask(SpreadImageTask parent) {
        imageTask = parent;
    }

    @Override
    public void run() {
        if (imageTask.game.cardView.getAnimation() != null) {
            imageTask.game.cardView.clearAnimation();
        }

        imageTask.game.cardView.setVisibility(View.GONE);
        imageTask.imageView.setVisibility(View.VISIBLE);
        // Hides cardView. A layout pass happens only for the view at activeIndex.
        if (imageTask.position == imageTask.game.activeIndex) {
            imageTask.game.updateLayout();
        }
    }
  }
