/*
 * Rebuilds firstPopupCards with one image view for each of the first three cards of userNewSpread,
 * then calls resetUserCards(0, false). Each card after the first overlaps the card before it
 * through a negative left margin.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class ShowUserSpreadUiTask implements Runnable {
    private ShowUserSpreadRunnable deck;

    ShowUserSpreadUiTask(ShowUserSpreadRunnable deck) {
        this.deck = deck;
    }

    @Override
    public final void run() {
        deck.game.firstPopupCards.removeAllViews();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(deck.game.getApplicationContext());
            // Card size is scaled from a 1280-pixel-wide reference layout.
            int width = (deck.game.settings.screenWidth << 6) / 1280;
            // Height keeps an 89:64 ratio to width. At screenWidth 1280 a card is 64 by 89 pixels
            // and overlaps the previous one by 40.
            int height = (width * 89) / 64;
            LinearLayout.LayoutParams params;
            if (i == 0) {
                params = new LinearLayout.LayoutParams(width, height);
            } else {
                params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = -(deck.game.settings.screenWidth * 40) / 1280;
            }
            imageView.setLayoutParams(params);
            // If one card fails, for example when userNewSpread holds fewer than three, its stack
            // trace is printed and that view is left out.
            try {
                imageView.setBackgroundResource(Playing2.getCardResource(deck.game, deck.game.userNewSpread.get(i)));
                deck.game.firstPopupCards.addView(imageView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        deck.game.resetUserCards(0, false);
    }
}
