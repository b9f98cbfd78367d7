/*
 * Sets the activity's isReady flag only while checkLicenseCompleted is still false, and otherwise
 * leaves isReady unchanged.
 */
package com.lantafen.games.tunk;

final class ReadyRunnable implements Runnable {
    private BaseActivity activity;

    ReadyRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.checkLicenseCompleted)
            activity.isReady = true;

    }
}
