/*
 * Posts a ShowStockTask to the UI thread, which reveals the stock and prompts the user to pick up
 * a card.
 */
package com.lantafen.games.tunk;

final class ShowStockLauncher implements Runnable {
    final Howtoplay activity;

    ShowStockLauncher(Howtoplay screen) {
        activity = screen;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShowStockTask(this));
    }
}
