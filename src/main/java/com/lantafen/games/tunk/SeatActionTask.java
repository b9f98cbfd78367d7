/*
 * When posted, runs Playing.performSeatAction for the stored seat index.
 */
package com.lantafen.games.tunk;

final class SeatActionTask implements Runnable {

	private Playing activity;
	private int index;

	SeatActionTask(Playing act, int idx) {
		activity = act;
		index = idx;
	}

	public final void run() {
		Playing.performSeatAction(activity, index);
	}
}
