package com.lantafen.games.tunk;

final class UserSpreadShownTask implements Runnable {
    private UserSpreadShownPoster poster;

    UserSpreadShownTask(UserSpreadShownPoster scoreDisplayPoster) {
        this.poster = scoreDisplayPoster;
    }

    /**
     * Same reset as TurnSelectionResetTask, preceded by a score display update sized by the list and
     * followed by a hand redraw from index 0.
     */
    public final void run() {
        this.poster.playing.afterUserSpread(this.poster.scores.size(), false);
        for (int i = 0; i < this.poster.playing.selectedCards.length; i++) {
            com.lantafen.games.DebugLog.log("" + this.poster.playing.selectedCards[i]);
            this.poster.playing.selectedCards[i] = false;
        }
        this.poster.playing.updateActionButtons(false, false, false);
        this.poster.playing.selectionPanel.setVisibility(4);
        this.poster.playing.refreshHand(0, false);
        // Knock is re-enabled only when userPlayer is non-null and reads 0.
        if (this.poster.playing.userPlayer != null && this.poster.playing.userPlayer.getKnockLock() == 0) {
            this.poster.playing.knockButton.setEnabled(true);
            this.poster.playing.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
        }
    }
}
