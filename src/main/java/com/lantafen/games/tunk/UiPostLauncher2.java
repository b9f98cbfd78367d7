package com.lantafen.games.tunk;

final class UiPostLauncher2 implements Runnable {
    final Howtoplay activity;

    UiPostLauncher2(Howtoplay activity1) {
        activity = activity1;
    }

    /**
     * May run off the UI thread, so the stack redraw is handed to the UI thread.
     */
    @Override
    public final void run() {
        activity.runOnUiThread(new CardStackRenderer(this));
    }
}
