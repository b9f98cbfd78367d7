/*
 * Delayed follow-up posted by ShowStockTask; it prompts for the new stock card only when
 * newCardOnly holds at run time, and otherwise does nothing.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class StockHintTask implements Runnable {
    private ShowStockTask task;

    StockHintTask(ShowStockTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The flag is read now, three seconds after posting, so a change in between decides
        // whether the prompt appears.
        if (task.launcher.activity.newCardOnly) {
            task.launcher.activity.hideAllHints();
            task.launcher.activity.disableAllControls();
            task.launcher.activity.pickUpArrow.setEnabled(true);
            // Only the pick-up arrow and new button are enabled again; the face-up button gets
            // full opacity but stays disabled.
            task.launcher.activity.newButton.setEnabled(true);

            task.launcher.activity.newButton.setAlpha(1.0F);
            task.launcher.activity.stockLayout.setAlpha(1.0F);
            task.launcher.activity.faceUpButton.setAlpha(1.0F);

            task.launcher.activity.pickUpArrow.setVisibility(View.VISIBLE);
            task.launcher.activity.pickUpArrow.startAnimation(task.launcher.activity.blinkAnimation);

            task.launcher.activity.hintText.setVisibility(View.VISIBLE);
            task.launcher.activity.hintText.setText("Pick up New card in stock. Tap on Stock card \n or tap on new button..");
        }
    }
}
