/*
 * Final UI-thread step of the card-flip chain, reached through FlipDelayPoster once the post-flip
 * delay has passed.
 */
package com.lantafen.games.tunk;

final class FlipDelayTask implements Runnable {
    private FlipDelayPoster poster;

    FlipDelayTask(FlipDelayPoster flipDelayPoster) {
        this.poster = flipDelayPoster;
    }

    public final void run() {
    }
}
