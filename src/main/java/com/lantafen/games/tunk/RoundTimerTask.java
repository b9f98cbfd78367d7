package com.lantafen.games.tunk;

import java.util.TimerTask;

final class RoundTimerTask extends TimerTask {
    final Playingtwo game;

    RoundTimerTask(Playingtwo playing2) {
        game = playing2;
    }

    @Override
    public final void run() {
        // Each run subtracts turnTickStep. At zero or below, interaction stops, the timer is
        // cancelled once, and the UI update is posted.
        game.turnTimeLeft = game.turnTimeLeft - game.turnTickStep;
        if (game.turnTimeLeft <= 0.0F) {
            game.canInteract = false;
            if (game.turnTimer != null) {
                game.turnTimer.cancel();
                game.turnTimer = null;
            }
            game.runOnUiThread(new RoundTimerUiTask(this));
        }
        // Every tenth tick counts down one second.
        game.tickCount++;
        if (game.tickCount >= 10) {
            game.tickCount = 0;
            game.secondsLeft--;
            // Interaction is cut only after this check, so hints can appear from 9 down to 5
            // seconds left.
            if (game.secondsLeft < 10 && game.canInteract
                    && game.tableReady && !game.isHandEmpty()) {
                game.runOnUiThread(new ShowPileHintTask(this));
            }
            if (game.secondsLeft <= 5) {
                game.canInteract = false;
            }
        }
        // The hand views rotate on every run, including the one that cancels the timer.
        game.runOnUiThread(new RotateHandViewsTask(this));
    }
}
