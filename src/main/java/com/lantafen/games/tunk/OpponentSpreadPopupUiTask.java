/*
 * Builds the opponent spread popup on the UI thread. It clears secondPopupCards, creates one
 * screen-scaled card view per popupSpread entry and adds it, merges popupSpread into spreadCards
 * and attaches a click listener to each view. It then updates the layout and schedules
 * OpponentSpreadDelayTask after spreadDelay ms.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class OpponentSpreadPopupUiTask implements Runnable {
    final OpponentSpreadPopupTask task;

    OpponentSpreadPopupUiTask(final OpponentSpreadPopupTask task) {
      this.task = task;
    }

    @Override
    public final void run() {
      task.game.secondPopupCards.removeAllViews();
      // One slot and view per card in popupSpread.
      task.game.rightCardViews = new ImageView[task.game.popupSpread.size()];
      for (int i = 0; i < task.game.rightCardViews.length; i++) {
        ImageView imageView = new ImageView(task.game.getApplicationContext());
        task.game.rightCardViews[i] = new ImageView(task.game.getApplicationContext());
        // The card width is 64 px on a 1280-wide screen and scales with screenWidth, and the
        // height keeps a 64:89 ratio with integer division. For example, screenWidth 1920 gives a
        // width of 96 and a height of 96*89/64 = 133.
        int cardWidth = (task.game.settings.screenWidth * 64) / 1280;
        int cardHeight = (cardWidth * 89) / 64;
        LinearLayout.LayoutParams layoutParams;

        if (i == 0) {
          layoutParams =
              new LinearLayout.LayoutParams(cardWidth, cardHeight);
          imageView.setLayoutParams(layoutParams);
          task.game.rightCardViews[i].setLayoutParams(layoutParams);
        } else {

          // For example, at screenWidth 1920 the margin is -60, so each 96-wide card shows 36 px
          // beyond the previous one.
          layoutParams =
              new LinearLayout.LayoutParams(cardWidth, cardHeight);

          // Overlap each following card with the previous one
          layoutParams.leftMargin = -(task.game.settings.screenWidth * 40 / 1280);

          imageView.setLayoutParams(layoutParams);
          task.game.rightCardViews[i].setLayoutParams(layoutParams);
        }

        if (task.game.popupSpread.size() > 0) {
          imageView.setBackgroundResource(Playing2.getCardResource(task.game, task.game.popupSpread.get(i)));
          task.game.rightCardViews[i].setBackgroundResource(Playing2.getCardResource(task.game, task.game.popupSpread.get(i)));
          task.game.secondPopupCards.addView(task.game.rightCardViews[i]);
        }
      }
        if (task.game.popupSpread.size() > 0) {
            // spreadCards is replaced by the list that Playing2.merged returns, so the delayed
            // task that lays spreadCards includes the popup cards.
            task.game.spreadCards = Playing2.merged(task.game, task.game.spreadCards, task.game.popupSpread);

        }
      // Listeners are attached in a second pass, once every view exists. Each listener gets this
      // task and its own view index.
      for (int cardViewIndex = 0; cardViewIndex < task.game.rightCardViews.length; cardViewIndex++) {
        task.game.rightCardViews[cardViewIndex].setOnClickListener(new PopupCardClickListener(this, cardViewIndex));
      }

      task.game.updateLayout();
      // uiHandler runs the lay-or-end step spreadDelay ms later, so the popup is laid out and
      // shown first.
      Playing2.uiHandler.postDelayed(new OpponentSpreadDelayTask(this), task.game.spreadDelay);
    }
  }
