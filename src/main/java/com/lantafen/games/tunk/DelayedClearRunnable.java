/*
 * When run, hands a NoopUiRunnable to the Howtoplay screen's UI thread, and that runnable's run
 * body does nothing.
 */
package com.lantafen.games.tunk;

final class DelayedClearRunnable implements Runnable {
    private Howtoplay screen;

    DelayedClearRunnable(Howtoplay screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.runOnUiThread(new NoopUiRunnable(this));
    }
}
