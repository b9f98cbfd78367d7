/*
 * Posts a UiRefreshTask to the UI thread, which redraws the user's hand.
 */
package com.lantafen.games.tunk;

final class UserHandRefreshLauncher implements Runnable {
    final Howtoplay activity;

    UserHandRefreshLauncher(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new UiRefreshTask(this));
    }
}
