/*
 * Sets resumePending when the tutorial screen isn't active; an active screen leaves the flag
 * unchanged rather than clearing it.
 */
package com.lantafen.games.tunk;

final class ResumePendingSetter implements Runnable {
    private Howtoplay activity;
    ResumePendingSetter(Howtoplay activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isScreenActive())
            activity.resumePending = true;
    }
}
