package com.lantafen.games.tunk;

final class UiRefreshTask implements Runnable {
    private UiPostLauncher launcher;
    UiRefreshTask(UiPostLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Runs on the UI thread, posted by UiPostLauncher, so touching views is allowed.
     */
    @Override
    public final void run() {
       launcher.activity.refreshUserHand();
    }
}
