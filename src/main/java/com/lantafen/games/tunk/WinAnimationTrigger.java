/*
 * Carries the activity and the prebuilt set, scale and slide animations, and from any thread posts
 * WinAnimationTask, which combines them on the UI thread.
 */
package com.lantafen.games.tunk;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class WinAnimationTrigger implements Runnable {

	final Playing activity;
	/**
	 * The scale and slide animations are added to this set only when WinAnimationTask runs.
	 */
	final AnimationSet animationSet;
	final ScaleAnimation scaleAnimation;
	final TranslateAnimation translateAnimation;

	WinAnimationTrigger(Playing act, AnimationSet set, ScaleAnimation scale, TranslateAnimation slide) {
		activity = act;
		animationSet = set;
		scaleAnimation = scale;
		translateAnimation = slide;
	}

	public final void run() {
		activity.runOnUiThread(new WinAnimationTask(this));
	}
}
