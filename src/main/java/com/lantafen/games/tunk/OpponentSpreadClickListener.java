/*
 * Handles a click on one card in rightCardViews. It hides the actions panel if it is showing. If
 * isValidSelection accepts rightRowSeat and rightSpreadIndex, it prepares a hit and performs it
 * with 1.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OpponentSpreadClickListener implements View.OnClickListener {
    private Playing2 game;
    private int index;

    OpponentSpreadClickListener(Playing2 playing2, int i) {
        game = playing2;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        // A click is ignored when the clicked view is no longer the one stored at this index, for
        // example after rightCardViews has been rebuilt.
        if (view == game.rightCardViews[index]) {
            com.lantafen.games.DebugLog.log(">>>>>>>>rightSpreadCards onclick");
            if (game.actionsLayout.getVisibility() == View.VISIBLE) {
                Playing2.hideActions(game);
            }
            if (Playing2.isValidSelection(game, game.rightRowSeat, game.rightSpreadIndex)) {
                game.prepareHit();
                game.hitSelected(1);
            }
        }
    }
}
