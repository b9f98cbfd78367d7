package com.lantafen.games.tunk;

final class UiPostLauncher implements Runnable {
    final Howtoplay activity;

    UiPostLauncher(Howtoplay screen) {
        activity = screen;
    }

    /**
     * May run off the UI thread, so the hand refresh is handed to the UI thread.
     */
    @Override
    public final void run() {
        activity.runOnUiThread(new UiRefreshTask(this));
    }
}
