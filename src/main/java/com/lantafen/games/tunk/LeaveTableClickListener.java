/*
 * Click handler for leaving a table: plays the click sound, sends an LTREQ request with ACTION 0,
 * sends a message with what 8888 to Dashboard.handler if it is set, clears settings.playing, then
 * finishes the activity and dismisses finishDialog.
 */
package com.lantafen.games.tunk;

import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import utils.JsonKeys;

final class LeaveTableClickListener implements View.OnClickListener {
	private Playingtwo activity;

	LeaveTableClickListener(Playingtwo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.soundEffects.playButtonClick();
		try {
			JSONObject request = new JSONObject();
			request.put(JsonKeys.ACTION, 0);
			activity.sendRequest(request, "LTREQ", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity.leavingTable = false;
		if (Dashboard.handler != null) {
			Message message = new Message();
			message.what = 8888;
			Dashboard.handler.sendMessage(message);
		}
		activity.settings.playing = false;
		activity.finish();
		activity.finishDialog.dismiss();
	}
}
