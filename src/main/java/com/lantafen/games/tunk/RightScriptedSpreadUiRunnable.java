/*
 * Rebuilds the right card row from rightDealtCards on the UI thread. The layout is cleared, one
 * disabled, overlapping ImageView per card is added, and the dealt cards are appended to
 * rightPendingCards. Each view then gets a TutorialRightSpreadCardClickListener, the right hand is
 * redrawn, and RightScriptedSpreadDelayRunnable is always posted after spreadDelay to spread the
 * pending cards or end the turn. rightCardViews is replaced as a whole array, and the listeners
 * index into that new array.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class RightScriptedSpreadUiRunnable implements Runnable{
	
	final RightScriptedSpreadRunnable parent ;

	RightScriptedSpreadUiRunnable(RightScriptedSpreadRunnable step){
		
		parent = step;
	}
	
	public final void run(){
		
		parent.activity.rightCardLayout.removeAllViews();

		// One slot per card in rightDealtCards.
		parent.activity.rightCardViews = new ImageView[parent.activity.rightDealtCards.size()];
		for(int k= 0; k < parent.activity.rightCardViews.length ; k++){

			ImageView spareView =  new ImageView(parent.activity.getApplicationContext());
			parent.activity.rightCardViews[k] = new ImageView(parent.activity.getApplicationContext());
			
			// (x << 6) / 1280 is x / 20. At x = 1280 this gives 64, and height is 64 * 89 / 64 =
			// 89.
			int width = (parent.activity.settings.x << 6)/1280;
			int height = width * 89/64 ; 
			
			
			LinearLayout.LayoutParams params;
			
			if(k == 0){
				
				// width is passed as the layout width, giving cards 64 wide by 89 tall at x =
				// 1280.
				params = new LinearLayout.LayoutParams(width,height);
				spareView.setLayoutParams(params);
				parent.activity.rightCardViews[k].setLayoutParams(params);																	
			}	
			
			else{
				
				// cards overlap each other
				params = new LinearLayout.LayoutParams(width,height);
				// At x = 1280 this margin is -40, so each later card hides all but 24 of the 64
				// pixels of its predecessor.
				params.leftMargin =  - (parent.activity.settings.x * 40)/1280;
				spareView.setLayoutParams(params);
				parent.activity.rightCardViews[k].setLayoutParams(params);																		
			}
			
			if(parent.activity.rightDealtCards.size() > 0){
			
				spareView.setBackgroundResource(parent.activity.getCardResource(parent.activity.rightDealtCards.get(k)));
				parent.activity.rightCardViews[k].setBackgroundResource(parent.activity.getCardResource(parent.activity.rightDealtCards.get(k)));
				
				parent.activity.rightCardLayout.addView(parent.activity.rightCardViews[k]);
				// Being disabled keeps touches from firing the click listeners set in the loop
				// below.
				parent.activity.rightCardViews[k].setEnabled(false);
			}
		}
		
		// An empty deal skips this step, so rightPendingCards stays unchanged.
		if(parent.activity.rightDealtCards.size() > 0){
			parent.activity.rightPendingCards = parent.activity.appendCards(parent.activity.rightPendingCards, parent.activity.rightDealtCards);
		}
		
		for(int k=0; k < parent.activity.rightCardViews.length; k++){
			
			parent.activity.rightCardViews[k].setOnClickListener(new TutorialRightSpreadCardClickListener(this, k));
		}
		
		parent.activity.updateRightHand();
		
		Howtoplay.handler.postDelayed(new RightScriptedSpreadDelayRunnable(this), parent.activity.spreadDelay);
		
	}
}
