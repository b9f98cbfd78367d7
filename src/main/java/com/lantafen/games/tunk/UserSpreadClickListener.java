/*
 * Acts on a click only if the view is leftCardViews at this index and isValidSelection passes for
 * the left row. It then calls prepareHit and hitSelected(0).
 */
package com.lantafen.games.tunk;

import android.view.View;

final class UserSpreadClickListener implements View.OnClickListener {
    private Playing2 game;
    private int index;

    UserSpreadClickListener(Playing2 playing2, int i) {
        game = playing2;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        if (view == game.leftCardViews[index]
                && Playing2.isValidSelection(game, game.leftRowSeat, game.leftSpreadIndex)) {
            game.prepareHit();
            game.hitSelected(0);
        }
    }
}
