/*
 * Finishes an opponent discard on the UI thread. It stops and hides the moving card and shows the
 * top of discardPile on the discard view. If the discarding position is the active one, it redraws
 * that hand and then either starts the next turn or ends this one.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class OpponentDiscardUiTask implements Runnable {
    private OpponentDiscardTask pileTask;

    OpponentDiscardUiTask(OpponentDiscardTask parent) {
        pileTask = parent;
    }

    @Override
    public void run() {
        if (pileTask.game.throwCardView.getAnimation() != null) {
            pileTask.game.throwCardView.clearAnimation();
        }


        pileTask.game.throwCardView.setVisibility(View.GONE);
        // The top card is the last entry of discardPile. When the pile is empty, the discard view
        // keeps whatever it showed before.
        if (pileTask.game.discardPile.size() > 0) {
            pileTask.game.discardView.setBackgroundResource(Playing2.getCardResource(pileTask.game, pileTask.game.discardPile.get(pileTask.game.discardPile.size() - 1)));
            pileTask.game.discardView.setVisibility(View.VISIBLE);
        }
        try {
        if (pileTask.position == pileTask.game.activeIndex) {
            Playing2.redrawHandOf(pileTask.game, pileTask.game.dealIndex, pileTask.game.opponentSeat.getSeatIndex());
            // startTurn with 0 runs only when both deck and spreadCards have cards; if either list
            // is empty, the turn ends instead.
            if (pileTask.game.deck.size() > 0 && pileTask.game.spreadCards.size() > 0) {
                Playing2.startTurn(pileTask.game, 0);
            } else {
                // userCardCount is taken from userNewSpread only when that list is non-empty and
                // isRoundOver returns false.
                if (pileTask.game.userNewSpread.size() > 0 && !Playing2.isRoundOver(pileTask.game)) {
                    pileTask.game.userCardCount = pileTask.game.userNewSpread.size();
                }
                pileTask.game.endTurn(true, false);
            }
        }
     }catch(Exception e){
	    	// Any exception during the turn hand-off is printed and swallowed, so the task returns
	    	// without starting or ending a turn.
	    	e.printStackTrace();
	    }
    }
}
