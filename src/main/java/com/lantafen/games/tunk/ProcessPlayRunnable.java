/*
 * Defers Playingtwo.processPlay for the stored index until a handler or thread executes this.
 */
package com.lantafen.games.tunk;

final class ProcessPlayRunnable implements Runnable {

	private Playingtwo activity;
	private int index;

	ProcessPlayRunnable(Playingtwo activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		Playingtwo.processPlay(activity,index);
	}
}
