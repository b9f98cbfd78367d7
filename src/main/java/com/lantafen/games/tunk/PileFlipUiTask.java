package com.lantafen.games.tunk;

import android.view.View;

final class PileFlipUiTask implements Runnable {
    private PileFlipTask pileFlipTask;

    PileFlipUiTask(PileFlipTask parent) {
        pileFlipTask = parent;
    }

    @Override
    public void run() {
        // Unlike CardPickupUiTask, this does not add the card to userCards. It only hides the pile
        // view and redraws.
        if (pileFlipTask.game.pileView.getAnimation() != null) {
            pileFlipTask.game.pileView.clearAnimation();
        }

        pileFlipTask.game.pickedUp = true;
        pileFlipTask.game.pileView.setVisibility(View.GONE);
        pileFlipTask.game.resetUserCards(Playing2.access$200(pileFlipTask.game, pileFlipTask.cardCode), true);
        pileFlipTask.game.refreshHand();
        pileFlipTask.game.actionReady = true;
    }
  }
