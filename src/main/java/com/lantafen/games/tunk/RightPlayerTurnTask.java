/*
 * Plays one automatic turn for seat 2, the right hand. The seat knocks if it is allowed to.
 * Otherwise it takes the top discard when that completes a set or sequence, or else it draws the
 * deck top. It then records the hand size.
 */
package com.lantafen.games.tunk;

import java.util.ArrayList;

final class RightPlayerTurnTask implements Runnable {

	private Playing activity;

	RightPlayerTurnTask(Playing act) {
		activity = act;
	}

	public final void run() {
		int i;

		// A knock needs canKnock for seat 2, a knock lock of 0 and knockState 0, and it ends this
		// turn without a draw.
		if (activity.canKnock(activity.rightHand, 2) && activity.rightPlayer.getKnockLock() == 0 && activity.knockState == 0) {
			if (activity.rightPlayer != null) {
				Playing.knock(activity, 2);
				return;
			}
		}

		if (activity.discardPile.size() > 0) {
			ArrayList<String> handWithTop = new ArrayList<String>();

			for (i = 0; i < activity.rightHand.size(); ++i) {
				handWithTop.add(activity.rightHand.get(i));
			}
			// The set test sees the hand plus the top card, while the sequence test gets the hand
			// alone.
			handWithTop.add(activity.discardPile.get(activity.discardPile.size() - 1));
			if ((Playing.canFormSet(activity, handWithTop, activity.discardPile.get(activity.discardPile.size() - 1), 2)
					|| Playing.canFormSequence(activity, activity.rightHand, activity.discardPile.get(activity.discardPile.size() - 1)))) {

				String topCard = activity.discardPile.get(activity.discardPile.size() - 1);

				Playing.takeDiscardForSeat(activity, 2, topCard);

			} else {

				// The deck top is removed only after drawForSeat has received it.
				Playing.drawForSeat(activity, 2, activity.deck.get(0));
				activity.deck.remove(0);
			}
		} else {
			// With no discard the seat always draws; an empty deck makes deck.get(0) throw
			// IndexOutOfBoundsException.
			Playing.drawForSeat(activity, 2, activity.deck.get(0));
			activity.deck.remove(0);

		}
		activity.handSize = activity.rightHand.size();
		// i is reused as the hand count; six cards sets handFull.
		i = activity.rightHand.size();
		if (i == 6) {
			activity.handFull = true;
		}
		com.lantafen.games.DebugLog.log("<< startusercardsize rightcardstr >> " + activity.handSize);
	}
}
