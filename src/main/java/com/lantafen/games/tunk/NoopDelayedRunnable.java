/*
 * Does nothing when run. SpreadCardsRunnable2 posts it after spreadDelay.
 */
package com.lantafen.games.tunk;

final class NoopDelayedRunnable implements Runnable {
    private SpreadCardsRunnable2 owner;
    NoopDelayedRunnable(SpreadCardsRunnable2 owner){ this.owner = owner; }
    @Override
    public final void run() {}
}
