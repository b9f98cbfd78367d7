package com.lantafen.games.tunk;

import android.widget.ImageView;

/**
 * May run off the main thread, so the view work is handed to PilePickUiRunnable on the UI
 * thread.
 */
final class PilePickRunnable implements Runnable
{
    final Howtoplay activity;
    final ImageView view;
    final int index;

    PilePickRunnable(Howtoplay paramHowtoplay, ImageView paramImageView, int paramInt){
        
    	activity = paramHowtoplay;
        view = paramImageView;
        index = paramInt;
    }

	@Override
	public final void run(){
	
		activity.runOnUiThread(new PilePickUiRunnable(this));
	}
	
}
