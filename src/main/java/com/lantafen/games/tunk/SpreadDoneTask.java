package com.lantafen.games.tunk;

import android.view.View;

final class SpreadDoneTask implements Runnable {
    private SpreadDoneLauncher parent;
    SpreadDoneTask(SpreadDoneLauncher launcher) {
        parent = launcher;
    }
    @Override
    public final void run() {
        // Shows the spread for the card count, then runs the same selection clear and panel
        // hiding as the hand reset, and refreshes the pile last.
        parent.activity.showSpreadDone(parent.cards.size(), false);
        for (int i = 0; i < parent.activity.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log("" + parent.activity.selectedFlags[i]);
            parent.activity.selectedFlags[i] = false;
        }
        parent.activity.updateActionButtons(false, false, false);
        parent.activity.actionPanel.setVisibility(View.INVISIBLE);
        parent.activity.refreshCards(0, false);
    }
}
