package com.lantafen.games.tunk;

final class UiRefreshTask implements Runnable {
    private UserHandRefreshLauncher launcher;
    UiRefreshTask(UserHandRefreshLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Runs on the UI thread, posted by UserHandRefreshLauncher, so touching views is allowed.
     */
    @Override
    public final void run() {
       launcher.activity.refreshUserHand();
    }
}
