package com.lantafen.games.tunk;

import android.view.View;

final class PopupCardClickListener implements View.OnClickListener {
    private OpponentSpreadPopupUiTask task;
    private int index;

    PopupCardClickListener(OpponentSpreadPopupUiTask parent, int index) {
        task = parent;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Reacts only to the view at its own index, and only while actionsLayout is visible.
        if (view == task.task.game.rightCardViews[index]) {
        	com.lantafen.games.DebugLog.log( ">>>>>>>>> rightSpreadCards2 on click");
            if (task.task.game.actionsLayout.getVisibility() == View.VISIBLE) {
                Playing2.hideActions(task.task.game);
            }
        }
    }
}
