/*
 * When run, posts ViewHider to the UI thread to hide the game's turn banner.
 */
package com.lantafen.games.tunk;

final class ViewHideScheduler implements Runnable {
	final Playing2 game;

	ViewHideScheduler(final Playing2 game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.runOnUiThread(new ViewHider(this));
	}
}
