package com.lantafen.games.tunk;

import android.view.View;

final class HideViewORunnable2 implements Runnable {

	private HideViewOTask owner;

	HideViewORunnable2(HideViewOTask owner){
        this.owner = owner;
    }

	@Override
	public final void run() {
		// An attached animation can keep drawing cardViewO, so it is cleared before hiding.
		if(owner.activity.cardViewO.getAnimation() != null) {
			owner.activity.cardViewO.clearAnimation();
		}
		owner.activity.cardViewO.setVisibility(View.INVISIBLE);
	}
}
