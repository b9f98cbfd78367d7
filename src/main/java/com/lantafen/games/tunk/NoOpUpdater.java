/*
 * Runnable whose run has no body; it holds a reference to the RenderCardsUpdater that posted it.
 */
package com.lantafen.games.tunk;

final class NoOpUpdater implements Runnable {
	private RenderCardsUpdater parent;

	NoOpUpdater(RenderCardsUpdater parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
	}
}
