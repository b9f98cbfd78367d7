/*
 * Points the blinking card arrow at the discard position, leaves only the first action button
 * enabled and sets the discard hint; its steps match DiscardArrowTask.
 */
package com.lantafen.games.tunk;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class LastCardArrowTask implements Runnable {
    private Howtoplay activity;
    private int width;
    private int height;

    LastCardArrowTask(Howtoplay screen, int width, int height) {
        activity = screen;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        params.bottomMargin = 190 * activity.screenSize.x / 1280;
        // At 1280 pixels wide the margins equal their design values, 590 left and 190 bottom; at
        // 2560 they double to 1180 and 380.
        params.leftMargin = 590 * activity.screenSize.x / 1280;
        activity.cardArrow.setLayoutParams(params);
        activity.cardArrow.bringToFront();

        activity.disableAllControls();
        activity.actionButtons[0].setEnabled(true);
        activity.cardArrow.setVisibility(View.VISIBLE);
        activity.cardArrow.startAnimation(activity.blinkAnimation);

        activity.hintText.setText("Tap here & Discard to one card on pile.");
    }
}
