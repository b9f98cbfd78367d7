package com.lantafen.games.tunk;

final class UserHitShownTask implements Runnable {
    private UserHitShownPoster poster;

    UserHitShownTask(UserHitShownPoster countDisplayPoster) {
        this.poster = countDisplayPoster;
    }

    /**
     * Same reset as UserSpreadShownTask, but it updates the count display instead of the score
     * display.
     */
    public final void run() {
        this.poster.playing.afterUserHit(this.poster.scores.size(), false);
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
