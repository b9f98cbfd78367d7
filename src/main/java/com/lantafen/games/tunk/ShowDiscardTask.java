/*
 * Carries the discarded card code to ShowDiscardRunnable and posts it to the activity's UI thread,
 * where the card is shown.
 */
package com.lantafen.games.tunk;

final class ShowDiscardTask implements Runnable {
    final Playingtwo activity;
    final String cardCode;

    ShowDiscardTask(Playingtwo activity, String cardCode) {
        this.activity = activity;
        this.cardCode = cardCode;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShowDiscardRunnable(this));
    }
}
