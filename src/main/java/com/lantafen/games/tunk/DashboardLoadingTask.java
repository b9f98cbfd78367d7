/*
 * Shows loadingDialog with the given text, but only while the Dashboard is not finishing, since a
 * dialog cannot be shown on a finishing activity.
 */
package com.lantafen.games.tunk;

final class DashboardLoadingTask implements Runnable {
	private Dashboard activity;
	private String text;

	DashboardLoadingTask(Dashboard p, String t) {
		this.activity = p;
		this.text = t;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing()) {
			activity.loadingDialog.showDialog(text);
		}
	}
}
