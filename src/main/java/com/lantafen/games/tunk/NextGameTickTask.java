/*
 * Runs one tick of the next-game countdown on the UI thread. It decrements remainingSeconds; at
 * zero or below it cancels the timer, marks the countdown finished, hides its text and calls
 * finishCountdown with the current bet. Each tick then writes the count into the countdown text
 * and into remainingTime.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class NextGameTickTask implements Runnable {
    private NextGameTimerTask holder;

    NextGameTickTask(NextGameTimerTask delayedTask) {
        holder = delayedTask;
    }

    @Override
    public final void run() {
        holder.game.remainingSeconds--;
        // The test uses <= so a count already at or below zero still finishes. For example, 1
        // drops to 0 and ends the countdown here.
        if (holder.game.remainingSeconds <= 0) {
            if (holder.game.countdownTimer != null) {
                holder.game.countdownTimer.cancel();
                holder.game.countdownTimer = null;
            }
            holder.game.countdownFinished = true;
            holder.game.countdownText.setVisibility(View.GONE);
            Playing2.finishCountdown(holder.game, holder.game.bet);
        }
        // The text is still rewritten after finishing, for example to show 0 seconds, even though
        // the view is hidden.
        holder.game.countdownText.setText("");
        holder.game.countdownText.setText(holder.game.getResources().getString(R.string.NewGamestartsin) + holder.game.remainingSeconds
                + holder.game.getResources().getString(R.string.seconds));
        // ExitDialogNoListener resumes its countdown from remainingTime.
        holder.game.remainingTime = holder.game.remainingSeconds;
        com.lantafen.games.DebugLog.log(">>>> Remaining Time >>> " + holder.game.remainingTime);
    }
}
