/*
 * UI-thread step of the card flip: it hides the card back, shows the front and plays the scale and
 * translate animations together for one second, then schedules FlipDelayPoster after 1.5 seconds
 * and refreshes the table.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class FlipAnimationTask implements Runnable {
    final FlipAnimationPoster poster;

    FlipAnimationTask(FlipAnimationPoster flipAnimationPoster) {
        this.poster = flipAnimationPoster;
    }

    public final void run() {
        // Resource 0 removes the back image, and flippingCard is cleared so no flip is held as in
        // progress.
        this.poster.playing.flipCardBack.setBackgroundResource(0);
        this.poster.playing.flippingCard = null;
        this.poster.playing.flipCardBack.setVisibility(View.GONE);
        this.poster.playing.flipCardFront.setVisibility(View.VISIBLE);
        this.poster.set.addAnimation(this.poster.scaleAnimation);
        this.poster.set.addAnimation(this.poster.translateAnimation);
        // Fill-after keeps the front at its final scaled and moved position once the animation
        // ends.
        this.poster.set.setFillAfter(true);
        this.poster.set.setDuration(1000);
        this.poster.playing.flipCardFront.startAnimation(this.poster.set);
        Playing2.handler.postDelayed(new FlipDelayPoster(this), 1500);
        this.poster.playing.refreshTable();
    }
}
