/*
 * Counts down the game's hint: each tick lowers hintTicksLeft, and the finish decides whether the
 * tap overlay and tap hint are shown.
 */
package com.lantafen.games.tunk;

import android.os.CountDownTimer;
import android.view.View;

final class HintCountdownTimer extends CountDownTimer {

    private Playing2 game;

    HintCountdownTimer(Playing2 game, long millisInFuture, long countDownInterval) {
      super(millisInFuture, 1000);
      this.game = game;
    }

    @Override
    public void onFinish() {
      // The overlay becomes visible only when a hint is pending and tapHintView is hidden; in
      // every other case it is set to GONE.
      if (game.hintPending) {
        if (game.tapHintView.getVisibility() == View.GONE
            || game.tapHintView.getVisibility() == View.INVISIBLE) {
          game.tapOverlay.setVisibility(View.VISIBLE);
          Playing2.showTapHint(game, false);
        } else {
          game.tapOverlay.setVisibility(View.GONE);
        }
      } else {
        game.tapOverlay.setVisibility(View.GONE);
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // The count is clamped at zero, so ticks after it runs out leave it at 0.
      if (game.hintTicksLeft > 0) {
        game.hintTicksLeft--;
      }
    }
  }
