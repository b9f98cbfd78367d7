/*
 * Handles the Playing2 screen's messages by their what code. One code ends a game: it marks no
 * game in progress, starts the next-game countdown, resets the deck to 52, tops up the opponent's
 * chips when they are low and fits the bet to the total. RESET_ROUND repeats the deck reset and
 * bet fit. CLOSE and another code finish the activity, and a further code opens the Profile screen
 * for the user id carried in msg.obj.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import utils.IntentKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

final class PlayingMessageHandler implements Handler.Callback {

    private Playing2 game;

	PlayingMessageHandler(Playing2 game) {
		this.game = game;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 1013) {
			game.gameInProgress = false;
			game.startNextGameCountdown();
			game.fullDeckCount = 52;
			game.setDeckCount(game.fullDeckCount);
			// Chips are stored as a string, so a null or non-numeric value throws here. At 1000 or
			// fewer, addChips is called with 200000.
			int opponentChips = Integer.valueOf(game.account.getUser(game.opponentSeat.getUserId()).get("chips"));
			// The top-up goes to the opponent seat's user, not to the player.
			if (opponentChips <= 1000) {
				game.account.addChips(game.opponentSeat.getUserId(), 200000L, true);
			}
			game.dealing = false;
			game.tapHintView.setVisibility(View.GONE);
			// Integer division, so bootsNeeded must be non-zero. Example: totalBet 2500 with bootsNeeded
			// 1000 gives 2.
			long coveredBet = game.settings.totalBet / game.bootsNeeded;
			// A game type of 1 uses betLevelsType1; any other value uses betLevelsType2 with the
			// same logic.
			if (PreferenceManager.getTypeGame() == 1) {
				// If even the lowest level is above coveredBet, nothing changes and setValueInBet
				// is not called, so the shown bet stays as it was.
				if (coveredBet < game.selectedBet) {
					// The bet is lowered only when the selected bet can't be covered but the
					// lowest level can. With ascending levels, the loop picks the largest level
					// not above coveredBet: levels 1, 5, 10 with 7 give 5. Index i-1 never
					// reaches -1 because levels[0] never exceeds coveredBet. Above the last
					// level the value stays as it is.
					if (coveredBet < game.selectedBet && coveredBet >= game.betLevelsType1[0]) {
						for ( int i = 0; i < game.betLevelsType1.length; i++) {
							if (game.betLevelsType1[i] == coveredBet) {
								coveredBet = game.betLevelsType1[i];
								break;
							} else {
								if (game.betLevelsType1[i] > coveredBet) {
									coveredBet = game.betLevelsType1[i - 1];
									break;
								}
							}
						}
						// Both selectedBet and settings.currentBet take the fitted level, and it
						// is saved under the key matching knockType: setValueK2 for 0, setValueNK2
						// otherwise.
						game.selectedBet = coveredBet;
						game.settings.currentBet = coveredBet;
						if (game.knockType == 0) {
							PreferenceManager.setValueK2(game.settings.currentBet);
						} else {
							PreferenceManager.setValueNK2(game.settings.currentBet);
						}
						game.setValueInBet(game.selectedBet);
					}
				} else {
					// When the total covers the selected bet, the bet is kept and only
					// redisplayed.
					game.setValueInBet(game.selectedBet);
				}
			} else {
				// Example: totalBet 12000 with bootsNeeded 1000 gives 12; with selectedBet 25 and
				// levels 5, 10, 25, the loop stops at 25 and picks 10.
				if (coveredBet < game.selectedBet) {
					if (coveredBet < game.selectedBet && coveredBet >= game.betLevelsType2[0]) {
						for ( int i = 0; i < game.betLevelsType2.length; i++) {
							if (game.betLevelsType2[i] == coveredBet) {
								coveredBet = game.betLevelsType2[i];
								break;
							} else {
								if (game.betLevelsType2[i] > coveredBet) {
									coveredBet = game.betLevelsType2[i - 1];
									break;
								}
							}
						}
						game.selectedBet = coveredBet;
						game.settings.currentBet = coveredBet;
						if (game.knockType == 0) {
							PreferenceManager.setValueK2(game.settings.currentBet);
						} else {
							PreferenceManager.setValueNK2(game.settings.currentBet);
						}
						game.setValueInBet(game.selectedBet);
					}
				} else {
					game.setValueInBet(game.selectedBet);
				}
			}
		}
		// exitRequested is set before finish, and overridePendingTransition right after finish
		// replaces the default exit animation.
		if (msg.what == MessageCodes.CLOSE) {
			game.settings.exitRequested = true;
			game.finish();
			game.overridePendingTransition(R.anim.none,
					R.anim.activity_gone);
		}
		// This repeats the bet adjustment from 1013, but without the chip top-up and without
		// clearing gameInProgress or dealing.
		if (msg.what == MessageCodes.RESET_ROUND) {
			// Unlike the branch above, the opponent's chips are not read here, so a missing chips
			// value can't throw.
			game.startNextGameCountdown();
			game.fullDeckCount = 52;
			game.setDeckCount(game.fullDeckCount);
			long coveredBet = game.settings.totalBet / game.bootsNeeded;
			if (PreferenceManager.getTypeGame() == 1) {
				if (coveredBet < game.selectedBet) {
					if (coveredBet < game.selectedBet && coveredBet >= game.betLevelsType1[0]) {
						for ( int i = 0; i < game.betLevelsType1.length; i++) {
							if (game.betLevelsType1[i] == coveredBet) {
								coveredBet = game.betLevelsType1[i];
								break;
							} else {
								if (game.betLevelsType1[i] > coveredBet) {
									coveredBet = game.betLevelsType1[i - 1];
									break;
								}
							}
						}
						game.selectedBet = coveredBet;
						game.settings.currentBet = coveredBet;
						if (game.knockType == 0) {
							PreferenceManager.setValueK2(game.settings.currentBet);
						} else {
							PreferenceManager.setValueNK2(game.settings.currentBet);
						}
						game.setValueInBet(game.selectedBet);
					}
				} else {
					game.setValueInBet(game.selectedBet);
				}
			} else {
				if (coveredBet < game.selectedBet) {
					if (coveredBet < game.selectedBet && coveredBet >= game.betLevelsType2[0]) {
						for ( int i = 0; i < game.betLevelsType2.length; i++) {
							if (game.betLevelsType2[i] == coveredBet) {
								coveredBet = game.betLevelsType2[i];
								break;
							} else {
								if (game.betLevelsType2[i] > coveredBet) {
									coveredBet = game.betLevelsType2[i - 1];
									break;
								}
							}
						}
						game.selectedBet = coveredBet;
						game.settings.currentBet = coveredBet;
						if (game.knockType == 0) {
							PreferenceManager.setValueK2(game.settings.currentBet);
						} else {
							PreferenceManager.setValueNK2(game.settings.currentBet);
						}
						game.setValueInBet(game.selectedBet);
					}
				} else {
					game.setValueInBet(game.selectedBet);
				}
			}
		}
		// This code finishes the activity without setting exitRequested or a custom transition.
		if (msg.what == 1165) {
			game.finish();
		} else if (msg.what == 1004) {
			Intent intent = new Intent(game, Profile.class);
			// msg.obj must be non-null; its string form becomes the profile user id.
			intent.putExtra(IntentKeys.PROFILE_USER_ID, msg.obj.toString());
			intent.putExtra("FromDashboard", false);
			game.startActivity(intent);
			game.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
		// Returning false lets the Handler's own handleMessage run after this callback for every
		// message.
		return false;
	}
}
