package com.lantafen.games.tunk;

import android.view.View;

final class DiscardUpdateTask implements Runnable {
    private DiscardUpdateLauncher parent;
    DiscardUpdateTask(DiscardUpdateLauncher launcher) {
        parent = launcher;
    }

    @Override
    public final void run() {
        // Shows the discard for the card count, then runs the same selection clear and panel
        // hiding as the hand reset, and refreshes the pile last.
        parent.activity.showDiscard(parent.cards.size(), false);
        for (int i = 0; i < parent.activity.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log("" + parent.activity.selectedFlags[i]);
            parent.activity.selectedFlags[i] = false;
        }
        parent.activity.updateActionButtons(false, false, false);
        parent.activity.actionPanel.setVisibility(View.INVISIBLE);
        parent.activity.updatePile(0, false);
    }
}
