/*
 * Handler callback for the Playing screen that picks an action by msg.what. Code 1013 ends the
 * round, resets the deck count to 52, tops up any opponent holding 1000 chips or fewer, and
 * recomputes the bet. ROUND_END does the reset and the bet recompute without the top-up, 147852
 * closes the screen, and 1004 opens a Profile. It always returns false, so Handler's own
 * handleMessage still runs.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import utils.JsonKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

final class GameMessageHandler implements Handler.Callback {

	private Playing activity;

	GameMessageHandler(Playing act) {
		activity = act;
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == 1013) {
			activity.roundActive = false;
			Playing.resetRound(activity);
			activity.countdown = 52;
			Playing.showDeckCount(activity, activity.countdown);
			
			HashMap<String, String> rightUser = new HashMap<String, String>();
			rightUser = activity.bankManager.getUserCopy(activity.rightPlayer.getUserId());
			// A missing or non-numeric chips entry makes Integer.valueOf throw
			// NumberFormatException.
			int rightChips = Integer.valueOf(rightUser.get("chips"));
			
			// An opponent at 1000 chips or fewer gets 200000 added; the left seat is handled the
			// same way below.
			if (rightChips <= 1000) {
				activity.bankManager.addChips(activity.rightPlayer.getUserId(), 200000, true);
			}
			
			HashMap<String, String> leftUser = new HashMap<String, String>();
			leftUser = activity.bankManager.getUserCopy(activity.leftPlayer.getUserId());
			int leftChips = Integer.valueOf(leftUser.get("chips"));
			
			if (leftChips <= 1000) {
				activity.bankManager.addChips(activity.leftPlayer.getUserId(), 200000, true);
			}
			activity.starting = false;
	        activity.statusText.setVisibility(View.GONE);
			  
	        // This is the affordable bet: totalChips 7000 with chipDivisor 10 gives 700. A
	        // chipDivisor of 0 throws ArithmeticException.
	        long newBet = (activity.appData.totalChips / (long)activity.chipDivisor);
	        
	        // Game type 1 snaps to betLevelsA, and any other type uses betLevelsB with the same
	        // logic.
	        if(PreferenceManager.getTypeGame() == 1){

	        	if(newBet < activity.currentBet){
					// The bet is only ever lowered, and only when the affordable amount still
					// reaches the lowest level; below that level, currentBet is left unchanged and
					// updateBet is not called.
					if(newBet < activity.currentBet && newBet >= activity.betLevelsA[0]){

						// snap the affordable bet down to the nearest level
						for(int i = 0; i < activity.betLevelsA.length;i++){
							// With levels 100, 500, 1000 and newBet 700, indices 0 and 1 keep 700,
							// and index 2 is above it, so newBet becomes 500 and the loop stops.
							// An exact match stops unchanged, and a value above every level stays
							// as is. i-1 is never -1, because levels[0] is at most newBet.
							newBet = activity.betLevelsA[i] == newBet ? activity.betLevelsA[i]: activity.betLevelsA[i] > newBet ? activity.betLevelsA[i - 1]:newBet;  
							if(activity.betLevelsA[i] == newBet || activity.betLevelsA[i] > newBet){
								break;
							}	     
						}

						activity.currentBet = newBet;
						activity.appData.betAmount = newBet;

						// knockState 0 saves the bet through setValueK3; any other state uses
						// setValueNK3.
						if(activity.knockState == 0)
							PreferenceManager.setValueK3(activity.appData.betAmount);
						else
							PreferenceManager.setValueNK3(activity.appData.betAmount); 
						Playing.updateBet(activity, activity.currentBet);
					}

				}else{
					// When the current bet is still affordable, it is only redisplayed.
					Playing.updateBet(activity, activity.currentBet);
				}
	        }else{
	        	
	        	if(newBet < activity.currentBet){
					if(newBet < activity.currentBet && newBet >= activity.betLevelsB[0]){

						for(int i = 0; i < activity.betLevelsB.length;i++){
							newBet = activity.betLevelsB[i] == newBet ? activity.betLevelsB[i]: activity.betLevelsB[i] > newBet ? activity.betLevelsB[i - 1]:newBet;  
							if(activity.betLevelsB[i] == newBet || activity.betLevelsB[i] > newBet){
								break;
							}	     
						}

						activity.currentBet = newBet;
						activity.appData.betAmount = newBet;

						if(activity.knockState == 0)
							PreferenceManager.setValueK3(activity.appData.betAmount);
						else
							PreferenceManager.setValueNK3(activity.appData.betAmount); 
						Playing.updateBet(activity, activity.currentBet);
					}

				}else{
	             	Playing.updateBet(activity, activity.currentBet);
				}
	        }
		}
		// Code 147852 marks the appData finishing and closes the screen.
		if (msg.what == 147852) {
			activity.appData.finishing = true;
			activity.finish();
			activity.overridePendingTransition(R.anim.none, R.anim.activity_gone);
		}

		if (msg.what == MessageCodes.ROUND_END) {

			Playing.resetRound(activity);
			activity.countdown = 52;

			Playing.showDeckCount(activity, activity.countdown);
			
			long newBet = (activity.appData.totalChips / (long)activity.chipDivisor);
			if(PreferenceManager.getTypeGame() == 1){
				if(newBet < activity.currentBet){
					if(newBet < activity.currentBet && newBet >= activity.betLevelsA[0]){

						for(int i = 0; i < activity.betLevelsA.length;i++){
							newBet = activity.betLevelsA[i] == newBet ? activity.betLevelsA[i]: activity.betLevelsA[i] > newBet ? activity.betLevelsA[i - 1]:newBet;  
							if(activity.betLevelsA[i] == newBet || activity.betLevelsA[i] > newBet){
								break;
							}	     
						}

						activity.currentBet = newBet;
						activity.appData.betAmount = newBet;

						if(activity.knockState == 0)
							PreferenceManager.setValueK3(activity.appData.betAmount);
						else
							PreferenceManager.setValueNK3(activity.appData.betAmount); 
	                 } else {
	                	 // If the chips are too few for the lowest level, this returns before
	                	 // updateBet, so this message leaves currentBet as it was.
	                	 return false;
	                 }

				}
			}else{
				if(newBet < activity.currentBet){
					if(newBet < activity.currentBet && newBet >= activity.betLevelsB[0]){

						for(int i = 0; i < activity.betLevelsB.length;i++){
							newBet = activity.betLevelsB[i] == newBet ? activity.betLevelsB[i]: activity.betLevelsB[i] > newBet ? activity.betLevelsB[i - 1]:newBet;  
							if(activity.betLevelsB[i] == newBet || activity.betLevelsB[i] > newBet){
								break;
							}	     
						}

						activity.currentBet = newBet;
						activity.appData.betAmount = newBet;

						if(activity.knockState == 0)
							PreferenceManager.setValueK3(activity.appData.betAmount);
						else
							PreferenceManager.setValueNK3(activity.appData.betAmount); 
					} else {
						return false;
					}
				}
			}

           // This is reached when the bet was kept or snapped, so updateBet receives the final
           // currentBet.
           Playing.updateBet(activity, activity.currentBet);
		} else if (msg.what == 1004) {

			Intent intent = new Intent(activity, Profile.class);
			// msg.obj must be non-null; its string form becomes the profile's user id, with
			// FromDashboard set to false.
			intent.putExtra(JsonKeys.USER_ID, msg.obj.toString());
			intent.putExtra("FromDashboard", false);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		}
		return false;
	}
}
