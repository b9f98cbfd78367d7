package com.lantafen.games.tunk;

import android.widget.ImageView;

/**
 * May run off the main thread, so the view work is handed to ImageViewHideUiRunnable on the UI
 * thread.
 */
final class ImageViewHideRunnable implements Runnable
{
    final Howtoplay activity;
    final ImageView view;
    final int index;

    ImageViewHideRunnable(Howtoplay paramHowtoplay, ImageView paramImageView, int paramInt){
        
    	activity = paramHowtoplay;
        view = paramImageView;
        index = paramInt;
    }

	@Override
	public final void run(){
	
		activity.runOnUiThread(new ImageViewHideUiRunnable(this));
	}
	
}
