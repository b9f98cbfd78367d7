/*
 * Does nothing when run; it only keeps the activity it was given.
 */
package com.lantafen.games.tunk;

final class NoopRunnable implements Runnable {

	private Playingtwo activity;

	NoopRunnable(Playingtwo activity) { this.activity = activity;}

	@Override
	public final void run() {}
}
