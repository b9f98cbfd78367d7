/*
 * Hides the boot view at its index when that view's animation ends. Only the listener for index 0
 * then counts up the pot and finishes the deal. The repeat and start callbacks do nothing.
 */
package com.lantafen.games.tunk;

import android.view.View;
import android.view.animation.Animation;

final class BootAnimationListener implements Animation.AnimationListener
{

	private Playing playing;
	private int index;
	BootAnimationListener(Playing playing, int index)
	{
		this.playing = playing;
		this.index = index;
	}

	public final void onAnimationEnd(Animation a) 
	{
		playing.bootViews[index].setVisibility(View.GONE);
		if(index == 0)
		{     
			// The move time is potMultiplier times betAmount, truncated to int, e.g. 0.5 * 700 gives
			// 350.
			playing.countUpPot(0, (int) (playing.potMultiplier * playing.betAmount));
			playing.finishDeal();
		}
	}

	public final void onAnimationRepeat(Animation a) {}

	public final void onAnimationStart(Animation a) {}
}
