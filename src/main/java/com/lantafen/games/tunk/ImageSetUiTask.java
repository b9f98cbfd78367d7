package com.lantafen.games.tunk;

import android.view.View;

final class ImageSetUiTask implements Runnable {
    private ImageSetTask imageSetTask;

    ImageSetUiTask(ImageSetTask parent) {
        imageSetTask = parent;
    }

    @Override
    public void run() {
        if (imageSetTask.game.pileView.getAnimation() != null) {
            imageSetTask.game.pileView.clearAnimation();
        }

        imageSetTask.game.pileView.setVisibility(View.GONE);
        imageSetTask.imageView.setVisibility(View.VISIBLE);
        // A layout pass happens only for the view at activeIndex, not for every card shown.
        if (imageSetTask.position == imageSetTask.game.activeIndex) {
            imageSetTask.game.updateLayout();
        }
    }
  }
