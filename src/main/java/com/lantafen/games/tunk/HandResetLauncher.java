package com.lantafen.games.tunk;

final class HandResetLauncher implements Runnable {
    final Howtoplay activity;

    HandResetLauncher(Howtoplay activity1) {
        activity = activity1;
    }

    /**
     * May run off the UI thread, so the hand reset is handed to the UI thread.
     */
    @Override
    public final void run() {
        activity.runOnUiThread(new HandResetTask(this));
    }
}
