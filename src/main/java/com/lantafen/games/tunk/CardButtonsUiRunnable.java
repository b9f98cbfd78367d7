package com.lantafen.games.tunk;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class CardButtonsUiRunnable implements Runnable{
	
	 final CardButtonsRunnable parent;

		  CardButtonsUiRunnable(CardButtonsRunnable CardButtons)
		    {
		        parent = CardButtons;
		    }
	
	/**
	 * Rebuilds the left player's dealt cards as overlapping, disabled views, then spreads them
	 * after spreadDelay.
	 */
	public final void run(){
		
		parent.activity.leftCardLayout.removeAllViews();
		// One slot per card in leftDealtCards.
		parent.activity.leftCardViews = new ImageView[parent.activity.leftDealtCards.size()];
		
		for(int k= 0; k < parent.activity.leftCardViews.length ; k++){
		
			ImageView l =  new ImageView(parent.activity.getApplicationContext());
			parent.activity.leftCardViews[k] = new ImageView(parent.activity.getApplicationContext());
			
			// (x << 6) / 1280 is x / 20. With x = 1280 this gives 64, and width is 64 * 89 / 64 =
			// 89.
			int height = (parent.activity.gameData.x << 6)/1280;
			int width = height * 89/64; 
			
			LinearLayout.LayoutParams buttonparams;
			
			if(k == 0){
				
				// The value named height is passed as the layout width, so cards are 64 wide and
				// 89 tall at x = 1280.
				buttonparams = new LinearLayout.LayoutParams(height,width);
				
				l.setLayoutParams(buttonparams);
				parent.activity.leftCardViews[0].setLayoutParams(buttonparams);																	
			}	
			
			else{
				
				// cards overlap each other
				buttonparams = new LinearLayout.LayoutParams(height,width);
				// Each later card overlaps the previous one by x * 40 / 1280, which is 40 px at x
				// = 1280.
				buttonparams.leftMargin =  - (parent.activity.gameData.x * 40)/1280;	
				
				l.setLayoutParams(buttonparams);
				parent.activity.leftCardViews[k].setLayoutParams(buttonparams);																		
			}
			
			l.setBackgroundResource(parent.activity.getCardResource(parent.activity.leftDealtCards.get(k)));
			parent.activity.leftCardViews[k].setBackgroundResource(parent.activity.getCardResource(parent.activity.leftDealtCards.get(k)));
			
			parent.activity.leftCardLayout.addView(parent.activity.leftCardViews[k]);
			parent.activity.leftCardViews[k].setEnabled(false);
		}
		
		if(parent.activity.leftDealtCards.size() > 0){
			parent.activity.leftPendingCards = parent.activity.appendCards(parent.activity.leftPendingCards, parent.activity.leftDealtCards);
		}
		
		for(int k=0; k < parent.activity.leftCardViews.length; k++){
			
			parent.activity.leftCardViews[k].setOnClickListener(new CardClickListener2(this,k));
		}
		
		parent.activity.updateLeftHand();
		
		Howtoplay.handler.postDelayed(new CardButtonsDelayRunnable(this), parent.activity.spreadDelay);
		
	}
	
	

}
