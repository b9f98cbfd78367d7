/*
 * Posts a CardStackRenderer to the UI thread, which rebuilds the card stack views.
 */
package com.lantafen.games.tunk;

final class CardStackLauncher implements Runnable {
    final Howtoplay activity;

    CardStackLauncher(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new CardStackRenderer(this));
    }
}
