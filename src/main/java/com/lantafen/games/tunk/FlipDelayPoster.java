/*
 * Delayed step of the card flip: FlipAnimationTask posts it, and it passes FlipDelayTask to the
 * Playing2 UI thread.
 */
package com.lantafen.games.tunk;

final class FlipDelayPoster implements Runnable {
    private FlipAnimationTask task;

    FlipDelayPoster(FlipAnimationTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.poster.playing.runOnUiThread(new FlipDelayTask(this));
    }
}
