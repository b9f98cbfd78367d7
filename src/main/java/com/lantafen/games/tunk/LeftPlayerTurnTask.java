/*
 * Plays one automatic turn for seat 1, the left hand. The seat knocks if it is allowed to.
 * Otherwise it takes the top discard when that completes a set or sequence, or else it draws the
 * deck top. It then records the hand size.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class LeftPlayerTurnTask implements Runnable {

	private Playing activity;

	LeftPlayerTurnTask(Playing act) {
		activity = act;
	}

	public final void run() {
		int handCount;
		ArrayList<String> handWithTop = new ArrayList<String>();

		// A knock needs canKnock for seat 1, a knock lock of 0 and knockState 0, and it ends this
		// turn without a draw.
		if (activity.canKnock(activity.leftHand, 1) && activity.leftPlayer.getKnockLock() == 0 && activity.knockState == 0) {
			if (activity.leftPlayer != null) {
				Playing.knock(activity, 1);
				return;
			}
		}

		if (activity.discardPile.size() > 0) {

			for (int i = 0; i < activity.leftHand.size(); ++i) {
				handWithTop.add(activity.leftHand.get(i));
			}
			// The set test sees the hand plus the top card, while the sequence test gets the hand
			// without it.
			handWithTop.add(activity.discardPile.get(activity.discardPile.size() - 1));
			if ((Playing.canFormSet(activity, handWithTop, activity.discardPile.get(activity.discardPile.size() - 1), 1)
					|| Playing.canFormSequence(activity, activity.leftHand, activity.discardPile.get(activity.discardPile.size() - 1)))) {

				String topCard = activity.discardPile.get(activity.discardPile.size() - 1);

				Playing.takeDiscardForSeat(activity, 1, topCard);

			} else {

				// The deck top is deck.get(0) and is removed only after drawForSeat has received it.
				Playing.drawForSeat(activity, 1, activity.deck.get(0));
				activity.deck.remove(0);
			}
		} else {
			// With an empty discard pile the seat always draws; an empty deck makes deck.get(0)
			// throw IndexOutOfBoundsException.
			Playing.drawForSeat(activity, 1, activity.deck.get(0));
			activity.deck.remove(0);

		}
		activity.handSize = activity.leftHand.size();
		handCount = activity.leftHand.size();
		// Reaching six cards sets handFull.
		if (handCount == 6) {
			activity.handFull = true;
		}
		com.lantafen.games.DebugLog.log("<< startusercardsize leftcardstr >> " + activity.handSize);
	}
}
