/*
 * Dismisses the Dashboard's loading dialog when one exists and, only when built with notify true,
 * sends a message with what 23395 to the static Dashboard.handler if that handler is set.
 */
package com.lantafen.games.tunk;

import android.os.Message;

final class DashboardNotifyTask implements Runnable {
	private Dashboard activity;
	private boolean notifyHandler;
	DashboardNotifyTask(Dashboard p, boolean notify) {
		this.activity = p;
		this.notifyHandler = notify;
	}

	@Override
	public final void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismissDialog();
		if(notifyHandler){
			Message m = new Message();
			m.what = 23395;
			if (Dashboard.handler != null) {
				Dashboard.handler.sendMessage(m);
			}
		}
	}
}
