/*
 * UI-thread step that hides secondPopup as INVISIBLE, so the popup keeps its layout space.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideOtherTask implements Runnable {
    private HideOtherPoster poster;

    HideOtherTask(HideOtherPoster hideOtherPoster) {
        this.poster = hideOtherPoster;
    }

    public final void run() {
        // Any animation on the popup is cleared first, so it does not keep running on the hidden
        // view.
        if (this.poster.playing.secondPopup.getAnimation() != null) {
            this.poster.playing.secondPopup.clearAnimation();
        }
        this.poster.playing.secondPopup.setVisibility(View.INVISIBLE);
    }
}
