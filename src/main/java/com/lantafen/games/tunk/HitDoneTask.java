package com.lantafen.games.tunk;

import android.view.View;

final class HitDoneTask implements Runnable {
    private HitDoneLauncher parent;
    HitDoneTask(HitDoneLauncher launcher) {
        parent = launcher;
    }

    @Override
    public final void run() {
        // Shows the hit for the card count, then runs the same selection clear and panel
        // hiding as the hand reset, and refreshes the pile last.
        parent.activity.showHitDone(parent.cards.size(), false);
        for (int i = 0; i < parent.activity.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log("" + parent.activity.selectedFlags[i]);
            parent.activity.selectedFlags[i] = false;
        }
        parent.activity.updateActionButtons(false, false, false);
        parent.activity.actionPanel.setVisibility(View.INVISIBLE);
        parent.activity.refreshCards(0, false);
    }
}
