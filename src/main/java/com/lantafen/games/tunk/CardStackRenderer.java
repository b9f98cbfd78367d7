/*
 * Rebuilds the stack layout as three overlapping card images taken from stackCards, sized from the
 * screen width, then refreshes the cards.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class CardStackRenderer implements Runnable {
    private CardStackLauncher launcher;
    CardStackRenderer(CardStackLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.activity.cardStackLayout.removeAllViews();

        for (int i = 0; i < 3; i++) {
            ImageView iv = new ImageView(launcher.activity.getApplicationContext());
            // Card width is 64/1280 of the screen width and height keeps an 89:64 ratio; at 1920
            // pixels wide this is 96 by 133.
            int iw = launcher.activity.screenSize.x * 64 / 1280;
            int ih = iw * 89 / 64;
            LinearLayout.LayoutParams lp;

            if (i == 0) {
                lp = new LinearLayout.LayoutParams(iw, ih);
            } else {
                lp = new LinearLayout.LayoutParams(iw, ih);
                // Cards after the first get a negative left margin so they overlap the previous
                // one; at 1920 pixels wide the shift is -60.
                lp.leftMargin = -(launcher.activity.screenSize.x * 40 / 1280);
            }
            iv.setLayoutParams(lp);
            // A card whose lookup throws is not added and the loop goes on, so with fewer than
            // three stackCards entries only the existing ones appear.
            try {
                iv.setBackgroundResource(launcher.activity.getCardResource(launcher.activity.stackCards.get(i)));
                launcher.activity.cardStackLayout.addView(iv);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        launcher.activity.refreshCards(0, false);
    }
}
