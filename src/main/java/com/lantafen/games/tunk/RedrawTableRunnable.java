/*
 * When posted, this runs refreshHandViews for the given Playingtwo game. It does no thread
 * switching itself.
 */
package com.lantafen.games.tunk;

final class RedrawTableRunnable implements Runnable {
    private Playingtwo game;

    RedrawTableRunnable(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void run() {
        Playingtwo.refreshHandViews(game);
    }
}
