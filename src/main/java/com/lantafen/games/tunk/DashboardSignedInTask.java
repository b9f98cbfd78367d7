/*
 * Captures a title, message and image; when run, it turns the music preference off, passes them to
 * showUpdate, then calls loadUserData(false).
 */
package com.lantafen.games.tunk;

import android.graphics.Bitmap;

import utils.PreferenceManager;

final class DashboardSignedInTask implements Runnable {

    private Dashboard dashboard;
    private String title;
    private String message;
    private Bitmap image;

    DashboardSignedInTask(Dashboard d, String pTitle, String pMessage, Bitmap pImage) {
        this.dashboard = d;
        this.title = pTitle;
        this.message = pMessage;
        this.image = pImage;
    }

    @Override
    public final void run() {
        // With this preference off, DashboardTicker skips its pending reload, so the reload comes
        // from the call below.
        PreferenceManager.setMusicEnabled(Boolean.FALSE);
        dashboard.showUpdate(title, message, image);
        dashboard.loadUserData(false);
    }

}
