/*
 * Switches the tutorial to the discard step: only the third action button stays enabled, the
 * discard arrow blinks, and a centered two-line hint tells the user to discard.
 */
package com.lantafen.games.tunk;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class FirstDiscardHintTask implements Runnable {

    private Howtoplay activity;

    FirstDiscardHintTask(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        // Disabling everything first lets the single enable that follows stick.
        activity.disableAllControls();
        activity.actionButtons[2].setEnabled(true);
        activity.discardArrow.setVisibility(View.VISIBLE);
        activity.discardArrow.startAnimation(activity.blinkAnimation);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        activity.hintText.setLayoutParams(params);
        activity.hintText.setText("Tap here & Discard to one \n card on pile");
        activity.hintText.setVisibility(View.VISIBLE);
    }
}
