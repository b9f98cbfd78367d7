/*
 * Carries the played card code to ShowPlayedCardRunnable and posts it to the activity's UI thread
 * to record and show it.
 */
package com.lantafen.games.tunk;

final class ShowPlayedCardTask implements Runnable {
    final Playingtwo activity;
    final String cardCode;

    ShowPlayedCardTask(Playingtwo activity, String cardCode) {
        this.activity = activity;
        this.cardCode = cardCode;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShowPlayedCardRunnable(this));
    }
}
