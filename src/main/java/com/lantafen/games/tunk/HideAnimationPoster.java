/*
 * Hands a HideAnimationUpdater to the UI thread from any thread, so glowView is changed only
 * there.
 */
package com.lantafen.games.tunk;

final class HideAnimationPoster implements Runnable {
	final Playingtwo activity;
	HideAnimationPoster(Playingtwo playingtwo) {
		activity = playingtwo;
	}
	@Override
	public final void run() {
		activity.runOnUiThread(new HideAnimationUpdater(this));
	}
}
