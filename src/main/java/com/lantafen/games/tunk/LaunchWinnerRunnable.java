/*
 * On the UI thread, ends the waiting state and, unless the activity is finishing, opens Winnertwo
 * with the items and payload as extras.
 */
package com.lantafen.games.tunk;

import android.content.Intent;

import utils.JsonKeys;

final class LaunchWinnerRunnable implements Runnable {

	private LaunchWinnerPrepTask owner;

	LaunchWinnerRunnable(LaunchWinnerPrepTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		Playingtwo.setWaiting(owner.activity, false);
		if(!owner.activity.isFinishing()) {
			Intent i = new Intent(owner.activity, Winnertwo.class);
			i.putExtra(JsonKeys.DATA, owner.items.toString());
			i.putExtra(JsonKeys.PAYLOAD, owner.payload);
			owner.activity.startActivity(i);
			owner.activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		// Both flags are cleared on either path, so a finishing activity still leaves them false.
		owner.activity.busy = false;
		owner.activity.inAction = false;
	}
}
