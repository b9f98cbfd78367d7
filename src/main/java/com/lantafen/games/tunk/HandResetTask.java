/*
 * Redraws the user's hand, clears every selection flag, turns all three action button states off
 * and hides the action panel.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HandResetTask implements Runnable {
    private HandResetLauncher launcher;
    HandResetTask(HandResetLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.activity.refreshUserHand();
        // Each flag is logged before it is cleared.
        for (int i = 0; i < launcher.activity.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log("" + launcher.activity.selectedFlags[i]);
            launcher.activity.selectedFlags[i] = false;
        }
        launcher.activity.updateActionButtons(false, false, false);
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        launcher.activity.actionPanel.setVisibility(View.INVISIBLE);
    }
}
