package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class HideCardAnimationListener implements Animation.AnimationListener {

	private Playing activity;
	private int index;

	HideCardAnimationListener(Playing act, int idx) {
		activity = act;
		index = idx;
	}

	/**
	 * The slot is hidden only after its animation ends, so the animation stays visible; index must
	 * be valid in cardViews.
	 */
	public final void onAnimationEnd(Animation animation) {
		activity.cardViews[index].setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation) {}
}
