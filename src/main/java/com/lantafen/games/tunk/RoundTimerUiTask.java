/*
 * RoundTimerTask posts this once turn time reaches zero. It redraws the table and then updates the
 * hand state, in that order.
 */
package com.lantafen.games.tunk;

final class RoundTimerUiTask implements Runnable {
    private RoundTimerTask timer;

    RoundTimerUiTask(RoundTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.timer.game.redrawTable();
        this.timer.game.updateHandState();
    }
}
