/*
 * Sets the pot label to three times betAmount, so a bet of 500 shows a pot of 1500 through
 * numberFormat; from 1,000,000 up, formatAbbreviated is used instead.
 */
package com.lantafen.games.tunk;

final class PotTextUpdater implements Runnable {
    private Playing playing;

    PotTextUpdater(Playing playing) {
        this.playing = playing;
    }

    public final void run() {
        long pot = this.playing.betAmount * 3L;
        this.playing.potButton.setText(String.valueOf(pot < 1000000 ? this.playing.appData.numberFormat.format(pot) : this.playing.appData.formatAbbreviated(pot)));
    }
}
