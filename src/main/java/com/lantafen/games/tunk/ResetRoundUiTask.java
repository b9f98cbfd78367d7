package com.lantafen.games.tunk;

import android.view.View;

final class ResetRoundUiTask implements Runnable {
    private ResetRoundRunnable reset;

    ResetRoundUiTask(ResetRoundRunnable reset) {
        this.reset = reset;
    }

    @Override
    public final void run() {
        Playing2.resetTable(this.reset.game);
        // Every selection flag is cleared before enableActions runs.
        for (int i = 0; i < this.reset.game.selectedFlags.length; i++) {
            com.lantafen.games.DebugLog.log(this.reset.game.selectedFlags[i] + "");
            this.reset.game.selectedFlags[i] = false;
        }
        Playing2.enableActions(this.reset.game, false, false, false);
        // INVISIBLE hides the spread layout but keeps its space.
        this.reset.game.actionsLayout.setVisibility(View.INVISIBLE);
        // Knock is re-enabled and turned green only when userSeat exists with status 0.
        if (this.reset.game.userSeat != null && this.reset.game.userSeat.getKnockLock() == 0) {
            this.reset.game.knockButton.setEnabled(true);
            this.reset.game.knockButton.setBackgroundResource(R.drawable.btnknockgreen);
        }
    }
}
