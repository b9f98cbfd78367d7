/*
 * UI-thread reset after the user's turn: it clears turn state, unselects every card, disables the
 * three action buttons, hides the selection panel and may re-enable knock.
 */
package com.lantafen.games.tunk;

final class TurnSelectionResetTask implements Runnable {
    private TurnSelectionResetPoster poster;

    TurnSelectionResetTask(TurnSelectionResetPoster playingUiPoster) {
        this.poster = playingUiPoster;
    }

    public final void run() {
        this.poster.playing.clearTurnState();
        for (int i = 0; i < this.poster.playing.selectedCards.length; i++) {
            // Each flag is logged before it is cleared, so the log shows the selection as it
            // stood.
            com.lantafen.games.DebugLog.log("" + this.poster.playing.selectedCards[i]);
            this.poster.playing.selectedCards[i] = false;
        }
        this.poster.playing.updateActionButtons(false, false, false);
        // 4 is View.INVISIBLE, so the panel keeps its space in the layout.
        this.poster.playing.selectionPanel.setVisibility(4);
        // userPlayer may be null; knock is re-enabled only when it exists and reads 0, otherwise
        // it stays as it was.
        if (this.poster.playing.userPlayer != null && this.poster.playing.userPlayer.getKnockLock() == 0) {
            this.poster.playing.knockButton.setEnabled(true);
            this.poster.playing.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
        }
    }
}
