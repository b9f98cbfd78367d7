/*
 * Each run advances the dashboard's loading dialog. It then reloads user data when a reload is
 * pending, the API client is connected and the music preference is on.
 */
package com.lantafen.games.tunk;

import utils.PreferenceManager;

final class DashboardTicker implements Runnable {
    private Dashboard dashboard;

    DashboardTicker(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void run() {
        // loadingDialog may be null, so it ticks only when set.
        if (this.dashboard.loadingDialog != null) {
            this.dashboard.loadingDialog.tick();
        }
        if (this.dashboard.pendingReload && Dashboard.apiClient.isConnected()) {
            if (this.dashboard.pendingReload && PreferenceManager.getMusicEnabled()) {
                // Nothing here clears pendingReload, so every run where these conditions hold
                // calls loadUserData again.
                this.dashboard.loadUserData(false);
            }
        }
    }
}
