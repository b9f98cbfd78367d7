/*
 * Posts a NoOpTask to the UI thread; the posted task does nothing when it runs.
 */
package com.lantafen.games.tunk;

final class EmptyTaskLauncher implements Runnable {
    private Howtoplay activity;

    EmptyTaskLauncher(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new NoOpTask(this));
    }
}
