/*
 * Handles messages for the Howtoplay screen by testing message.what in four separate if blocks,
 * each acting directly on the activity. Code 1013 ends loading and tops up chips, CLOSE finishes
 * the screen, RESET_TIMER zeroes renewal times, and 1004 opens a Profile for the user id in
 * message.obj. It always returns false, so the Handler's own handleMessage also runs.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import utils.JsonKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

final class HowtoplayMessageHandler implements Handler.Callback
{
    private Howtoplay activity;

   HowtoplayMessageHandler(Howtoplay screen)
    {
        activity = screen;
    }

    public final boolean handleMessage(Message message){
    	
    	if(message.what == 1013){
    		
    		activity.dismissProgress();
    		
    		// players running low on chips get refilled
    		Map user = new HashMap();
    		user = activity.account.getUser(activity.rightPlayer.getUserId());

    		// The chips value is stored as a string, and Integer.valueOf throws if it is missing
    		// or not numeric, which ends this block. Example: "900" gets 200000 added, while
    		// "1001" does not.
    		if (Integer.valueOf((String) user.get("chips")) <= 1000){
    			activity.account.addChips(activity.rightPlayer.getUserId(), 200000L, true);
    		}

    		user = new HashMap();
    		user = activity.account.getUser(activity.leftPlayer.getUserId());

    		if (Integer.valueOf((String) user.get("chips")) <= 1000){
    			activity.account.addChips(activity.leftPlayer.getUserId(), 200000L, true);
    		}

    		activity.isLoading = false;
    		activity.loadingView.setVisibility(View.GONE);
    	}

    	if(message.what == MessageCodes.CLOSE){
    	
    		activity.finish();
    		activity.overridePendingTransition(R.anim.none, R.anim.activity_gone);
    	}

    	if(message.what == MessageCodes.RESET_TIMER){
    		
    		activity.dismissProgress();

    		// When getTypeGame() returns 1 nothing is reset. Otherwise tableMode 0 clears the K3
    		// value and any other mode clears NK3.
    		if (PreferenceManager.getTypeGame() != 1){
    		    
    			activity.renewTime = 0L;
    			activity.settings.renewReceiveTime = 0L;

    			if (activity.tableMode == 0){
    			    PreferenceManager.setValueK3(0L);
    			}
    			else{
    			    PreferenceManager.setValueNK3(0L);
    			}
    		}
    	}

    	if(message.what == 1004){

    		Intent intent = new Intent(activity, Profile.class);
    		// message.obj must be non-null, because toString is called on it.
    		intent.putExtra(JsonKeys.USER_ID, message.obj.toString());
    		intent.putExtra("FromDashboard", false);
    		activity.startActivity(intent);
    		activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    	}
    	return false;
    }

}
