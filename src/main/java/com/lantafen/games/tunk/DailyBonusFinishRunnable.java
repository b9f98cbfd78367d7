/*
 * Closes the DailyBonus screen after setting its transition to the none and left_to_right_anim
 * animation resources.
 */
package com.lantafen.games.tunk;

final class DailyBonusFinishRunnable implements Runnable {

	  private DailyBonus bonus;
	  
	  DailyBonusFinishRunnable(DailyBonus dailybonus){
		 
		  bonus = dailybonus;
	  }

	  @Override
	  public void run()
	  {
		bonus.overridePendingTransition(R.anim.none, R.anim.left_to_right_anim);
	    bonus.finish();
	  }

}
