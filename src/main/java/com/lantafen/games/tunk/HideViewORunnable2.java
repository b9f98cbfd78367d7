package com.lantafen.games.tunk;

import android.view.View;

final class HideViewORunnable2 implements Runnable {

	private HideViewOTask owner;

	HideViewORunnable2(HideViewOTask owner){
        this.owner = owner;
    }

	@Override
	public final void run() {
		// An attached animation can keep drawing knockBadge, so it is cleared before hiding.
		if(owner.activity.knockBadge.getAnimation() != null) {
			owner.activity.knockBadge.clearAnimation();
		}
		owner.activity.knockBadge.setVisibility(View.INVISIBLE);
	}
}
