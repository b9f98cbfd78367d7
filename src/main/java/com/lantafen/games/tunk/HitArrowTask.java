/*
 * Puts the blinking card arrow at the same scaled spot as CardArrowTask and leaves only the first
 * action button usable. It also retires the face-up arrow when faceUpArrowVisible says it is
 * showing.
 */
package com.lantafen.games.tunk;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class HitArrowTask implements Runnable {
    private Howtoplay activity;
    private int width;
    private int height;

    HitArrowTask(Howtoplay screen, int width, int height) {
        activity = screen;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        // Margins scale a 1280-wide design to the real width, multiplying first so integer
        // division does not cut the ratio to zero; at 640 pixels wide they are 95 bottom and 270
        // left.
        params.bottomMargin = 190 * activity.screenSize.x / 1280;
        params.leftMargin = 540 * activity.screenSize.x / 1280;
        activity.cardArrow.setLayoutParams(params);
        activity.cardArrow.bringToFront();

        activity.disableAllControls();
        activity.actionButtons[0].setEnabled(true);

        activity.cardArrow.setVisibility(View.VISIBLE);
        activity.cardArrow.startAnimation(activity.blinkAnimation);
        if (activity.faceUpArrowVisible) {
            activity.faceUpArrow.clearAnimation();
            activity.faceUpArrow.setVisibility(View.GONE);
            activity.faceUpArrowVisible = false;
        }
    }
}
