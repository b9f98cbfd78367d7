/*
 * Passes the stored response to Playingtwo.handleServerMessage as a PFPRESP message with true,
 * wherever this runnable is executed.
 */
package com.lantafen.games.tunk;

import org.json.JSONObject;

final class SendPfpResponseRunnable implements Runnable {

	private MessageHandler owner;
	private JSONObject response;

	SendPfpResponseRunnable(MessageHandler owner, JSONObject response) {
		this.owner = owner;
		this.response = response;
	}
	@Override
	public final void run() {
		Playingtwo.handleServerMessage(owner.activity,response,"PFPRESP",true);
	}
}
