package com.lantafen.games.tunk;

final class ScoreDisplayTask implements Runnable {
    private ScoreDisplayPoster poster;

    ScoreDisplayTask(ScoreDisplayPoster scoreDisplayPoster) {
        this.poster = scoreDisplayPoster;
    }

    /**
     * Same reset as ResetRoundTask, preceded by a score display update sized by the list and
     * followed by a hand redraw from index 0.
     */
    public final void run() {
        this.poster.playing.updateScoreDisplay(this.poster.scores.size(), false);
        for (int i = 0; i < this.poster.playing.selectedCards.length; i++) {
            com.lantafen.games.DebugLog.log("" + this.poster.playing.selectedCards[i]);
            this.poster.playing.selectedCards[i] = false;
        }
        this.poster.playing.updateActionButtons(false, false, false);
        this.poster.playing.selectionPanel.setVisibility(4);
        this.poster.playing.refreshHand(0, false);
        // Knock is re-enabled only when turnTracker is non-null and reads 0.
        if (this.poster.playing.turnTracker != null && this.poster.playing.turnTracker.getValue() == 0) {
            this.poster.playing.knockButton.setEnabled(true);
            this.poster.playing.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
        }
    }
}
