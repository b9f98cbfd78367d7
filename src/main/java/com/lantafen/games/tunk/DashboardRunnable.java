package com.lantafen.games.tunk;

import utils.PreferenceManager;

final class DashboardRunnable implements Runnable {
    private Dashboard dashboard;

    DashboardRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        // dialogHelper may be null, so it ticks only when set.
        if (this.dashboard.dialogHelper != null) {
            this.dashboard.dialogHelper.tick();
        }
        // User data reloads only when a reload is pending, the client is online and the music
        // preference is on.
        if (this.dashboard.pendingReload && Dashboard.apiClient.isConnected()) {
            if (this.dashboard.pendingReload && PreferenceManager.getMusicEnabled()) {
                this.dashboard.loadUserData(false);
            }
        }
    }
}
