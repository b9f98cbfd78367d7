/*
 * Posts RevealCardsTask to the activity's UI thread when run from any thread.
 */
package com.lantafen.games.tunk;

final class RevealCardsTrigger implements Runnable {
  final Playing activity;

  RevealCardsTrigger(Playing act) {
	  activity = act;
  }

  public final void run() {
	  activity.runOnUiThread(new RevealCardsTask(this));
  }
}
