/*
 * On the UI thread, this undoes the laid spread for the given card count, clears selections and
 * the action buttons, resets the user's cards, and then re-arms knock when the seat allows it.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ClearCardsUiTask implements Runnable {
    private ClearCardsRunnable clear;

    ClearCardsUiTask(ClearCardsRunnable clear) {
        this.clear = clear;
    }

    @Override
    public final void run() {
        // The false flag is the counterpart of the true that ShowCardsUiTask passes when cards are
        // shown. Both use the card list's size.
        Playing2.spreadLaid(this.clear.game, this.clear.cards.size(), false);
        // All selection flags are cleared before enableActions and dealing.
        for (int i = 0; i < this.clear.game.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log(this.clear.game.selectedFlags[i] + "");
            this.clear.game.selectedFlags[i] = false;
        }
        Playing2.enableActions(this.clear.game, false, false, false);
        // The actions are hidden only after enableActions has turned all three off.
        this.clear.game.actionsLayout.setVisibility(View.INVISIBLE);
        // The user's cards are reset after the actions are cleared and before knock is decided.
        this.clear.game.resetUserCards(0, false);
        // Knock returns to enabled and green only when userSeat exists with status 0.
        if (this.clear.game.userSeat != null && this.clear.game.userSeat.getKnockLock() == 0) {
            this.clear.game.knockButton.setEnabled(true);
            this.clear.game.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
        }
    }
}
