/*
 * Finishes a card pickup on the UI thread. It stops the take-card animation, adds the card to
 * userCards, syncs the count and full-hand flag, hides the moving card view, redraws the hand and
 * then sets actionReady.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class DiscardPickupUiTask implements Runnable {
    private DiscardPickupTask pickupTask;

    DiscardPickupUiTask(DiscardPickupTask parent) {
      pickupTask = parent;
    }

    @Override
    public void run() {
      if (pickupTask.game.takeCardView.getAnimation() != null) {
        pickupTask.game.takeCardView.clearAnimation();
      }

      pickupTask.game.pickedUp = true;
      pickupTask.game.userCards.add(pickupTask.cardCode);
      pickupTask.game.userCardCount=pickupTask.game.userCards.size();
      // Only a hand of exactly 6 cards after the add sets fullHand; any other size leaves the flag
      // as it was.
      if (pickupTask.game.userCards.size() == 6) {
        pickupTask.game.fullHand = true;
      }
      com.lantafen.games.DebugLog.log("<<< startusercardsize >>> " + pickupTask.game.userCardCount);
      pickupTask.game.takeCardView.setVisibility(View.GONE);
      // resetUserCards gets the position in the hand of the card just added, found with
      // handIndexOf.
      pickupTask.game.resetUserCards(Playing2.handIndexOf(pickupTask.game, pickupTask.cardCode), true);
       com.lantafen.games.DebugLog.log("<<<< pickFromPileBottomUser Mycard Array 2222:"
				+ pickupTask.game.userCards.toString());
      pickupTask.game.refreshHand();
      // actionReady is set only after the hand has been reset and refreshed.
      pickupTask.game.actionReady = true;
    }
  }
