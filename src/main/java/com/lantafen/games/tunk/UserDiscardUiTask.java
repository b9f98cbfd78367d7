/*
 * Finishes the user's discard on the UI thread. It shows the top of the discard pile, hides the
 * pile card, and resets and redraws the hand. It then starts seat 1's turn or ends the turn.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class UserDiscardUiTask implements Runnable {
    private UserDiscardTask task;

    UserDiscardUiTask(UserDiscardTask parent) {
        task = parent;
    }

    @Override
    public void run() {
        if (task.game.discardPile.size() > 0) {
            // The last element of discardPile is the top card shown.
            task.game.discardView.setBackgroundResource(Playing2.getCardResource(task.game, task.game.discardPile.get(task.game.discardPile.size() - 1)));
            task.game.discardView.setVisibility(View.VISIBLE);
        }

        task.game.pileCardView.setVisibility(View.GONE);
        task.game.resetUserCards(0, false);
        task.game.refreshHand();
        // Play goes on only while both the deck and the user's hand hold cards. Otherwise the turn
        // ends with endTurn(true, false).
        if (task.game.deck.size() > 0 && task.game.userCards.size() > 0) {
            Playing2.startTurn(task.game, 1);
        } else {
            // userCardCount is taken from bottomSpreadCards only when that list is non-empty and
            // isRoundOver returns false.
            if (task.game.bottomSpreadCards.size() > 0 && !Playing2.isRoundOver(task.game)) {
            	com.lantafen.games.DebugLog.log("<<< startusercardsize bottomSpreadArray1 >>> "+task.game.userCardCount);
            	task.game.userCardCount=task.game.bottomSpreadCards.size();
            	com.lantafen.games.DebugLog.log("<<< startusercardsize bottomSpreadArray1 222 >>> "+task.game.userCardCount);
            }
            task.game.endTurn(true, false);
        }
    }
  }
