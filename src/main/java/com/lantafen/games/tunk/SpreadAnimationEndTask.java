/*
 * Runs on the UI thread after the hand animation ends and resets the user's cards with
 * resetUserCards(0, false).
 */
package com.lantafen.games.tunk;

final class SpreadAnimationEndTask implements Runnable {

	    private SpreadAnimationEndListener endListener;

	    SpreadAnimationEndTask(SpreadAnimationEndListener endListener) {
	      this.endListener = endListener;
	    }

	    @Override
	    public void run() {
	      endListener.task.listener.game.resetUserCards(0, false);
	    }
	  }
