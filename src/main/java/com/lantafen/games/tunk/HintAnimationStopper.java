/*
 * Stops the hint arrow bounce that HintAnimationStarter began, reaching the dashboard through the
 * starter's owner.
 */
package com.lantafen.games.tunk;

import android.view.View;

final class HintAnimationStopper implements Runnable {
	private HintAnimationStarter starter;

	HintAnimationStopper(HintAnimationStarter starter) {
		this.starter = starter;
	}

	@Override
	public void run() {
		// The animation is cleared and the arrow hidden only while an animation is still attached.
		if(starter.owner.dashboard.hintArrow.getAnimation()!=null){
			starter.owner.dashboard.hintArrow.clearAnimation();
			starter.owner.dashboard.hintArrow.setVisibility(View.GONE);
		}
	}
}
