/*
 * Swaps the take-card view for the given image view, clearing any animation on the take-card view
 * first.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class SpreadImageUiTask implements Runnable {
    private SpreadImageTask imageTask;

    SpreadImageUiTask(SpreadImageTask parent) {
        imageTask = parent;
    }

    @Override
    public void run() {
        if (imageTask.game.takeCardView.getAnimation() != null) {
            imageTask.game.takeCardView.clearAnimation();
        }

        imageTask.game.takeCardView.setVisibility(View.GONE);
        // The image view is shown whatever its position; the position check below gates only the
        // layout pass.
        imageTask.imageView.setVisibility(View.VISIBLE);
        // Hides takeCardView. A layout pass happens only for the view at activeIndex.
        if (imageTask.position == imageTask.game.activeIndex) {
            imageTask.game.updateLayout();
        }
    }
  }
