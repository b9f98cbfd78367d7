package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Replaces the row's views with the first three lastUserSpread, then redraws the hand from index 0.
 */
final class HandRebuilder implements Runnable {
    private PendingClearDispatch owner;

    HandRebuilder(PendingClearDispatch pendingClearDispatch) {
        this.owner = pendingClearDispatch;
    }

    public final void run() {
        int index = 0;
        this.owner.playing.userNewSpreadRow.removeAllViews();
        while (index < 3) {
            ImageView imageView = new ImageView(this.owner.playing.getApplicationContext());
            // Card size is scaled from a 1280px wide reference layout
            int cardWidth = (this.owner.playing.appData.screenWidth << 6) / 1280;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, (cardWidth * 89) / 64);
            if (index == 0) {
                imageView.setLayoutParams(layoutParams);
            } else {
                layoutParams = new LinearLayout.LayoutParams(cardWidth, (cardWidth * 89) / 64);
                // Cards after the first overlap the previous one by 40/1280 of the screen width,
                // i.e. 40 px on a 1280 px screen.
                layoutParams.leftMargin = -((this.owner.playing.appData.screenWidth * 40) / 1280);
                imageView.setLayoutParams(layoutParams);
            }
            // A card that fails to load, including a lastUserSpread list shorter than three, is logged
            // and skipped while the loop goes on.
            try {
                imageView.setBackgroundResource(this.owner.playing.cardResource(this.owner.playing.lastUserSpread.get(index)));
                this.owner.playing.userNewSpreadRow.addView(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
        }
        this.owner.playing.refreshHand(0, false);
    }
}
