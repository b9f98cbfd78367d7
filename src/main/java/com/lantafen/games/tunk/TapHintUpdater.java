/*
 * Shows the tap hint text with the tap_here string, and also its icon when settings.tapHintEnabled
 * is set.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class TapHintUpdater implements Runnable {
    private Playing2 game;

    TapHintUpdater(Playing2 game) {
      this.game = game;
    }

    @Override
    public void run() {
      // When the setting is off, the icon is left as it was, not hidden.
      if (game.settings.tapHintEnabled) {
        game.tapHintIcon.setVisibility(View.VISIBLE);
      }
      game.tapHintView.setText("");
      game.tapHintView.setVisibility(View.VISIBLE);
      game.tapHintView.setText(game.getResources().getString(R.string.tap_here));
    }
  }
