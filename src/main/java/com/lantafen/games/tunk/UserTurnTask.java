/*
 * Starts the user's turn on the UI thread by showing userTurnView and calling beginUserTurn, but
 * only while the user holds cards.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class UserTurnTask implements Runnable {

	private UserTurnTrigger trigger;

	UserTurnTask(UserTurnTrigger t) {
		trigger = t;
	}

	public final void run() {
		if (trigger.activity.userCards.size() > 0) {
			com.lantafen.games.DebugLog.log(">>>> UserTurn Startv 111 >>> ");
			trigger.activity.userTurnView.setVisibility(View.VISIBLE);
			Playing.beginUserTurn(trigger.activity, true, true);
		}
	}
}
