package com.lantafen.games.tunk;

import android.view.View;

final class PickFromPileTask implements Runnable {

	private PickFromPileTrigger trigger;

	PickFromPileTask(PickFromPileTrigger t) {
		trigger = t;
	}

	/**
	 * Adds the pile card to the user's hand and sets handFull at six cards. It redraws at that
	 * card's index and re-enables taps last, so no tap acts on the old layout.
	 */
	public final void run() {
		if (trigger.activity.pileView.getAnimation() != null) {
			trigger.activity.pileView.clearAnimation();
		}
		com.lantafen.games.DebugLog.log(">>>> pickFromPileBottomUser: card: 111 ");

		
		trigger.activity.interactive = true;
		
		trigger.activity.userCards.add(trigger.card);
		trigger.activity.handSize = trigger.activity.userCards.size();
		int handCount =trigger.activity.userCards.size();
		if(handCount==6)
		{
			trigger.activity.handFull=true;
		}
		
		trigger.activity.pileView.setVisibility(View.GONE);
		Playing.renderCards(trigger.activity, Playing.indexOfCard(trigger.activity, trigger.card), true);
		trigger.activity.updateStatus();
		trigger.activity.tapEnabled = true;
	}
}
