/*
 * Hides pileImageB on the UI thread, reaching the activity through ScheduleHideViewOTask's owner
 * chain. Any attached animation is cleared first, since it could keep the view drawn.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideViewORunnable implements Runnable {

	private ScheduleHideViewOTask owner;

	HideViewORunnable(ScheduleHideViewOTask owner) { this.owner = owner; }

	@Override
	public final void run() {
		if(owner.owner.owner.activity.pileImageB.getAnimation() != null) {
			owner.owner.owner.activity.pileImageB.clearAnimation();
		}
		owner.owner.owner.activity.pileImageB.setVisibility(View.INVISIBLE);
	}
}
