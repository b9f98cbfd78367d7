/*
 * UI-thread step that shows spreadView and refreshes the layout, but only when spreads holds at
 * least one entry; when spreads is empty, nothing changes.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowRoundTask implements Runnable {
    private ShowRoundPoster poster;

    ShowRoundTask(ShowRoundPoster showRoundPoster) {
        this.poster = showRoundPoster;
    }

    public final void run() {
        if (this.poster.playing.spreads.size() > 0) {
            this.poster.playing.spreadView.setVisibility(View.VISIBLE);
            this.poster.playing.updateLayout();
        }
    }
}
