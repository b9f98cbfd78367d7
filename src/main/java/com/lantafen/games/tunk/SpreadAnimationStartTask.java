/*
 * Shows each user card in its hand view with that card's image, starts the shared card animation
 * on every one, and then hooks SpreadAnimationEndListener to the animation's end.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class SpreadAnimationStartTask implements Runnable {
    final Playing2HandRevealListener listener;

    SpreadAnimationStartTask(final Playing2HandRevealListener listener) {
      this.listener = listener;
    }

    @Override
    public final void run() {
      // handCardViews needs at least as many slots as userCards, or this throws.
      for (int j = 0; j < listener.game.userCards.size(); j++) {
        listener.game.handCardViews[j].setVisibility(View.VISIBLE);
        listener.game.handCardViews[j].setBackgroundResource(Playing2.getCardResource(listener.game, listener.game.userCards
            .get(j)));
        listener.game.handCardViews[j].startAnimation(listener.game.cardAnimation);
      }
      // Setting the listener replaces any listener set by an earlier run, since one Animation
      // holds one listener.
      listener.game.cardAnimation.setAnimationListener(new SpreadAnimationEndListener(this));

    }
  }
