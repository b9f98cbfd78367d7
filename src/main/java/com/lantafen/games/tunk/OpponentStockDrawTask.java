/*
 * Holds the game, a target card view and a position. On run it posts OpponentStockDrawUiTask to
 * the UI thread to finish a stock draw.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;

final class OpponentStockDrawTask implements Runnable {
		final Playing2 game;
		final ImageView imageView;
		final int position;

		OpponentStockDrawTask(final Playing2 game, final ImageView imageView, final int positionParam) {
			this.game = game;
			this.imageView = imageView;
			this.position = positionParam;
		}

		@Override
		public final void run() {
			game.runOnUiThread(new OpponentStockDrawUiTask(this));
		}

	}
