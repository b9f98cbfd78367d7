/*
 * Hides the first popup of the game, reached through the poster's playing field, after clearing
 * any animation on it. INVISIBLE keeps the popup's layout space, unlike GONE.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideFirstPopupTask implements Runnable {
    private HideViewPoster poster;

    HideFirstPopupTask(HideViewPoster hideViewPoster) {
        this.poster = hideViewPoster;
    }

    public final void run() {
        if (this.poster.playing.firstPopup.getAnimation() != null) {
            this.poster.playing.firstPopup.clearAnimation();
        }
        this.poster.playing.firstPopup.setVisibility(View.INVISIBLE);
    }
}
