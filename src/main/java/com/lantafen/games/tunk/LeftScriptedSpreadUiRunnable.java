/*
 * Rebuilds the left card row from leftDealtCards on the UI thread. The layout is cleared, one
 * disabled, overlapping ImageView per card is added, and the dealt cards are appended to
 * leftPendingCards. Each view then gets a TutorialLeftSpreadCardClickListener, the left hand is
 * redrawn, and LeftScriptedSpreadDelayRunnable is always posted after spreadDelay to spread the
 * pending cards or end the turn. leftCardViews is replaced as a whole array, and the listeners
 * index into that new array.
 */
package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class LeftScriptedSpreadUiRunnable implements Runnable{
	
	 final LeftScriptedSpreadRunnable parent;

		  LeftScriptedSpreadUiRunnable(LeftScriptedSpreadRunnable step)
		    {
		        parent = step;
		    }
	
	public final void run(){
		
		parent.activity.leftCardLayout.removeAllViews();
		// One slot per card in leftDealtCards.
		parent.activity.leftCardViews = new ImageView[parent.activity.leftDealtCards.size()];
		
		for(int k= 0; k < parent.activity.leftCardViews.length ; k++){
		
			ImageView spareView =  new ImageView(parent.activity.getApplicationContext());
			parent.activity.leftCardViews[k] = new ImageView(parent.activity.getApplicationContext());
			
			// (x << 6) / 1280 is x / 20. With x = 1280 this gives 64, and height is 64 * 89 / 64 =
			// 89.
			int width = (parent.activity.settings.x << 6)/1280;
			int height = width * 89/64; 
			
			LinearLayout.LayoutParams params;
			
			if(k == 0){
				
				// The value named width is passed as the layout width, so cards are 64 wide and
				// 89 tall at x = 1280.
				params = new LinearLayout.LayoutParams(width,height);
				
				spareView.setLayoutParams(params);
				parent.activity.leftCardViews[0].setLayoutParams(params);																	
			}	
			
			else{
				
				// cards overlap each other
				params = new LinearLayout.LayoutParams(width,height);
				// With x = 1280 the margin is -40, so each later card covers all but 24 of the 64
				// pixels of the card before it.
				params.leftMargin =  - (parent.activity.settings.x * 40)/1280;	
				
				spareView.setLayoutParams(params);
				parent.activity.leftCardViews[k].setLayoutParams(params);																		
			}
			
			spareView.setBackgroundResource(parent.activity.getCardResource(parent.activity.leftDealtCards.get(k)));
			parent.activity.leftCardViews[k].setBackgroundResource(parent.activity.getCardResource(parent.activity.leftDealtCards.get(k)));
			
			parent.activity.leftCardLayout.addView(parent.activity.leftCardViews[k]);
			// Being disabled keeps touches from firing the click listeners attached below.
			parent.activity.leftCardViews[k].setEnabled(false);
		}
		
		// An empty deal skips this step, leaving leftPendingCards as it was.
		if(parent.activity.leftDealtCards.size() > 0){
			parent.activity.leftPendingCards = parent.activity.appendCards(parent.activity.leftPendingCards, parent.activity.leftDealtCards);
		}
		
		for(int k=0; k < parent.activity.leftCardViews.length; k++){
			
			parent.activity.leftCardViews[k].setOnClickListener(new TutorialLeftSpreadCardClickListener(this,k));
		}
		
		parent.activity.updateLeftHand();
		
		Howtoplay.handler.postDelayed(new LeftScriptedSpreadDelayRunnable(this), parent.activity.spreadDelay);
		
	}
	
	

}
