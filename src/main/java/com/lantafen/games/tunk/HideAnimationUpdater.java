/*
 * On the UI thread, stops any animation set on glowView, then makes it INVISIBLE, which hides it
 * but keeps its space in the layout, unlike GONE.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HideAnimationUpdater implements Runnable {
	private HideAnimationPoster poster;

	HideAnimationUpdater(HideAnimationPoster p) {
		this.poster = p;
	}

	@Override
	public final void run() {
		if (this.poster.activity.glowView.getAnimation() != null) {
			this.poster.activity.glowView.clearAnimation();
		}
		this.poster.activity.glowView.setVisibility(View.INVISIBLE);
	}
}
