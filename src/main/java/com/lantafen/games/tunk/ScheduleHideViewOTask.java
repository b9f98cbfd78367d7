/*
 * Runs 1500 ms after the pile spread starts and posts HideViewORunnable to the UI thread to hide
 * pileImageB.
 */
package com.lantafen.games.tunk;

final class ScheduleHideViewOTask implements Runnable {
    final SpreadAnimationRunnable owner;
    ScheduleHideViewOTask(SpreadAnimationRunnable owner) { this.owner = owner; }
    @Override
    public final void run() {
        owner.owner.activity.runOnUiThread(new HideViewORunnable(this));
    }
}
