/*
 * Timer task, run on the Timer's own thread, that resets the connectedOne and connectedTwo flags
 * according to getConnectionState. It then sends an ISconneted request and calls sendLtRequest,
 * and any exception is printed and swallowed.
 */
package com.lantafen.games.tunk;

import java.util.TimerTask;

import org.json.JSONObject;

final class ConnectionCheckTask extends TimerTask {
	private Playingtwo activity;

	ConnectionCheckTask(Playingtwo p) {
		this.activity = p;
	}

	@Override
	public final void run() {
		try {
			// State 1 clears a flag only for an opponent that is present, state 2 clears both
			// flags, and any other state leaves them as they are.
			if (activity.getConnectionState() == 1) {
				if (activity.firstOpponent != null) {
					activity.connectedOne = false;
				}
				if (activity.secondOpponent != null) {
					activity.connectedTwo = false;
				}
			} else if (activity.getConnectionState() == 2) {
				activity.connectedOne = false;
				activity.connectedTwo = false;
			}

			activity.sendRequest(new JSONObject(), "ISconneted", true);
			activity.sendLtRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
