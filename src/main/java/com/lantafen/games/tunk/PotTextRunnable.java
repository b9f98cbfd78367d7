/*
 * Writes the pot, which is game.bet doubled by a left shift, into potText: below 1,000,000 with
 * numberFormat, otherwise with formatChips.
 */
package com.lantafen.games.tunk;

final class PotTextRunnable implements Runnable {
    private Playing2 game;

    PotTextRunnable(Playing2 playing2) {
        game = playing2;
    }

    @Override
    public final void run() {
        if (game.bet << 1 < 1000000L) {
            game.potText.setText("" + game.settings.numberFormat.format(game.bet << 1));
            return;
        }
        game.potText.setText("" + game.settings.formatChips(game.bet << 1));
    }
}
