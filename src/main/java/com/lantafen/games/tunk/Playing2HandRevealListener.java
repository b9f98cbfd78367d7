/*
 * Waits for a hand-reveal animation to end, then posts a SpreadAnimationStartTask built with this
 * listener to the game's UI thread. Start and repeat events do nothing.
 */
package com.lantafen.games.tunk;

import android.view.animation.Animation;

final class Playing2HandRevealListener implements
			Animation.AnimationListener {
		final Playing2 game;

		Playing2HandRevealListener(final Playing2 game) {
			this.game = game;
		}

		@Override
		public final void onAnimationEnd(final Animation animation) {
			game.runOnUiThread(new SpreadAnimationStartTask(this));
		}

		@Override
		public final void onAnimationRepeat(final Animation animation) {
		}

		@Override
		public final void onAnimationStart(final Animation animation) {
		}

	}
