/*
 * Plays one opponent turn. When knocking is not allowed, it either takes the top discard or draws
 * from the deck, then syncs opponentCardCount and the full-hand flag. When knocking is allowed, it
 * knocks with 1 and leaves the hand untouched.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class OpponentTurnTask implements Runnable {
    private Playing2 playing;

    OpponentTurnTask(Playing2 playing2) {
        this.playing = playing2;
    }

    public final void run() {
        int i = 0;
        // The opponent knocks only when its hand allows it, opponentSeat reads 0 and knockType
        // is 0; otherwise it draws.
        if (!this.playing.canKnock(this.playing.opponentHand, 1) || this.playing.opponentSeat.getKnockLock() != 0 || this.playing.knockType != 0) {
            if (this.playing.discardPile.size() > 0) {
                // A copy of the hand plus the top discard is built, so formsSpread can test that
                // card without changing opponentHand.
                ArrayList handWithTop = new ArrayList<>();
                while (i < this.playing.opponentHand.size()) {
                    handWithTop.add(this.playing.opponentHand.get(i));
                    i++;
                }
                com.lantafen.games.DebugLog.log("rcard...." + handWithTop);
                handWithTop.add(this.playing.discardPile.get(this.playing.discardPile.size() - 1));
                com.lantafen.games.DebugLog.log("rcard after...." + handWithTop);
                // The top discard is taken if it forms a spread with the copied hand or completes
                // a run in the real hand. Otherwise the first deck card is drawn.
                if (this.playing.formsSpread(handWithTop, this.playing.discardPile.get(this.playing.discardPile.size() - 1), 1) || this.playing.completesRun(this.playing.opponentHand, this.playing.discardPile.get(this.playing.discardPile.size() - 1))) {
                    String topCard = this.playing.discardPile.get(this.playing.discardPile.size() - 1);
                    this.playing.takeDiscard(1, topCard);
                } else {
                    this.playing.drawFromDeck(1, this.playing.deck.get(0));
                    // drawFromDeck receives deck.get(0) and the card is removed here, so the deck
                    // shrinks by one. This needs a non-empty deck.
                    this.playing.deck.remove(0);
                }
            } else {
                this.playing.drawFromDeck(1, this.playing.deck.get(0));
                this.playing.deck.remove(0);
            }
            // The count is read after the draw, so a hand of 5 that draws becomes 6.
            this.playing.opponentCardCount = this.playing.opponentHand.size();
            // Only a hand of exactly 6 cards sets opponentHandFull; any other size leaves the flag
            // as it was.
            if (this.playing.opponentHand.size() == 6) {
                this.playing.opponentHandFull = true;
            }
        } else {
            this.playing.knock(1);
        }
    }
}
