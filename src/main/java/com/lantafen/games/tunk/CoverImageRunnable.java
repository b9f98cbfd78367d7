package com.lantafen.games.tunk;

import android.graphics.Bitmap;

import utils.PreferenceManager;

final class CoverImageRunnable implements Runnable {

    private LoadCoverImageTask task;
    private String cover;
    private Bitmap coverImage;

    CoverImageRunnable(LoadCoverImageTask task, String cover, Bitmap coverImage) {
        this.task = task;
        this.cover = cover;
        this.coverImage = coverImage;
    }

	@Override
	public final void run() {

		// Empty snapshot text means no saved cover: music goes off and how-to-play opens.
		if(cover.length() > 0) {
			Dashboard.setLoadingState(task.dashboard, true);
			// retry applies the cover in place; otherwise it is shown fresh with music off.
			if(task.retry) {
				Dashboard.applyCoverImage(task.dashboard,cover,null,coverImage);
				Dashboard.setLoadingState(task.dashboard, true);
			}
			else {
				PreferenceManager.setMusicEnabled(Boolean.FALSE);
				Dashboard.showCoverImage(task.dashboard, cover, null, coverImage);
			}
		}
		else {
            PreferenceManager.setMusicEnabled(Boolean.FALSE);
            task.dashboard.openHowToPlay();
			Dashboard.uploadUserData();
			Dashboard.setLoadingState(task.dashboard, true);
		}
	}
}
