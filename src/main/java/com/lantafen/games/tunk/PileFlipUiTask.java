package com.lantafen.games.tunk;

import android.view.View;

final class PileFlipUiTask implements Runnable {
    private PileFlipTask pileFlipTask;

    PileFlipUiTask(PileFlipTask parent) {
        pileFlipTask = parent;
    }

    @Override
    public void run() {
        // Unlike DiscardPickupUiTask, this does not add the card to userCards. It only hides the pile
        // view and redraws.
        if (pileFlipTask.game.pileCardView.getAnimation() != null) {
            pileFlipTask.game.pileCardView.clearAnimation();
        }

        pileFlipTask.game.pickedUp = true;
        pileFlipTask.game.pileCardView.setVisibility(View.GONE);
        pileFlipTask.game.resetUserCards(Playing2.handIndexOf(pileFlipTask.game, pileFlipTask.cardCode), true);
        pileFlipTask.game.refreshHand();
        pileFlipTask.game.actionReady = true;
    }
  }
