package com.lantafen.games.tunk;

import android.os.SystemClock;
import android.view.View;

/**
 * Maps a clicked view to its slot in cardViews and forwards the tap, with that index, to
 * Playing.onCardTapped.
 */
final class UserCardClickListener implements View.OnClickListener {

	private Playing activity;

	UserCardClickListener(Playing act) {
		activity = act;
	}

	public final void onClick(View view) {
		for (int i = 0; i < activity.cardViews.length; i++) {
			if (view == activity.cardViews[i]) {
				// A tap counts only while interactive and tapEnabled are set and handView is gone;
				// each accepted tap records lastTapTime from elapsedRealtime.
				if (activity.interactive && activity.handView.getVisibility() == View.GONE && activity.tapEnabled) {
					activity.lastTapTime = SystemClock.elapsedRealtime();
					Playing.onCardTapped(activity, i);
				}
			}
		}
	}
}
