/*
 * Posts a HandResetTask to the UI thread, which redraws the user's hand and clears the card
 * selection.
 */
package com.lantafen.games.tunk;

final class HandResetLauncher implements Runnable {
    final Howtoplay activity;

    HandResetLauncher(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new HandResetTask(this));
    }
}
