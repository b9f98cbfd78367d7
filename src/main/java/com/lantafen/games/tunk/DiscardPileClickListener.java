/*
 * Click handler tied to one discard pile view by index; it discards the selected cards only when
 * that view was clicked and canDiscard approves the current selection.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DiscardPileClickListener implements View.OnClickListener {
    private Howtoplay activity;
    private int index;
    DiscardPileClickListener(Howtoplay activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.discardPileViews[index] && activity.canDiscard(activity.selectedCards, activity.selectedPositions)) {
            // Hints are hidden before the discard runs.
            activity.hideAllHints();
            activity.discardSelected(0);
        }
    }
}
