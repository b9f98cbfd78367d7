/*
 * This is the UI-thread half of RefreshTableRunnable. It calls resetTable on the game that
 * runnable carries and does nothing else.
 */
package com.lantafen.games.tunk;

final class RefreshTableUiTask implements Runnable {
    private RefreshTableRunnable refresh;

    RefreshTableUiTask(RefreshTableRunnable refresh) {
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        Playing2.resetTable(this.refresh.game);
    }
}
