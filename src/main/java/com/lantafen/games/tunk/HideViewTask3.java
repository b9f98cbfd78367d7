package com.lantafen.games.tunk;

final class HideViewTask3 implements Runnable {
    private HideViewPoster poster;

    HideViewTask3(HideViewPoster hideViewPoster) {
        this.poster = hideViewPoster;
    }

    public final void run() {
        // The animation is cleared first so it cannot keep drawing the popup after it is hidden.
        if (this.poster.playing.userPopup.getAnimation() != null) {
            this.poster.playing.userPopup.clearAnimation();
        }
        this.poster.playing.userPopup.setVisibility(4);
    }
}
