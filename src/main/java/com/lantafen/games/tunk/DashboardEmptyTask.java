/*
 * Runnable that keeps a Dashboard reference but whose run method does nothing.
 */
package com.lantafen.games.tunk;

final class DashboardEmptyTask implements Runnable {

    private Dashboard dashboard;

    DashboardEmptyTask(Dashboard d) {
        this.dashboard = d;
    }

    @Override
    public final void run() {
    }

}
