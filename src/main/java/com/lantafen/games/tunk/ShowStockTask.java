/*
 * Reveals the stock after dealing: the deck and dealing card are hidden and stockShown is set.
 * When newCardOnly is false, the new and face-up choices are prompted at once; when true, the
 * prompt is left to StockHintTask, which is posted for three seconds later in both cases. The
 * face-up option is enabled only when the discard pile has cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class ShowStockTask implements Runnable {
    final ShowStockLauncher launcher;

    ShowStockTask(ShowStockLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.activity.stockShown = true;
        launcher.activity.deckView.setVisibility(View.GONE);
        launcher.activity.dealingCard.setVisibility(View.GONE);

        // In this branch the face-up button gets full opacity but stays disabled unless the pile
        // check below enables it.
        if (!launcher.activity.newCardOnly) {
            launcher.activity.disableAllControls();
            launcher.activity.pickUpArrow.setEnabled(true);
            launcher.activity.newButton.setEnabled(true);

            launcher.activity.newButton.setAlpha(1.0F);
            launcher.activity.stockLayout.setAlpha(1.0F);
            launcher.activity.faceUpButton.setAlpha(1.0F);

            launcher.activity.pickUpArrow.setVisibility(View.VISIBLE);
            launcher.activity.pickUpArrow.startAnimation(launcher.activity.blinkAnimation);
            launcher.activity.hintText.setVisibility(View.VISIBLE);
            launcher.activity.hintText.setText("Pick up New or Face Up card in stock...");
        }

        // Posted in both cases; StockHintTask reads newCardOnly when it runs, 3000 ms from now.
        Howtoplay.handler.postDelayed(new StockHintTask(this), 3000L);
        launcher.activity.newCardLabel.setVisibility(View.VISIBLE);
        // An empty pile leaves the face-up button and its arrow as they were.
        if (launcher.activity.discardPile.size() > 0) {
            launcher.activity.stockLayout.setAlpha(1.0F);
            launcher.activity.faceUpButton.setAlpha(1.0F);
            launcher.activity.faceUpButton.setEnabled(true);
            launcher.activity.faceUpArrow.setVisibility(View.VISIBLE);
            launcher.activity.faceUpArrow.startAnimation(launcher.activity.blinkAnimation);
            launcher.activity.faceUpLabel.setVisibility(View.VISIBLE);
        }
    }
}
