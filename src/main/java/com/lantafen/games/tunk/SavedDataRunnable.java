package com.lantafen.games.tunk;

import android.graphics.Bitmap;

import utils.PreferenceManager;

final class SavedDataRunnable implements Runnable {

    private LoadSavedDataTask task;
    private String savedData;
    private Bitmap coverImage;

    SavedDataRunnable(LoadSavedDataTask task, String savedData, Bitmap coverImage) {
        this.task = task;
        this.savedData = savedData;
        this.coverImage = coverImage;
    }

	@Override
	public final void run() {

		// Empty snapshot text means no saved data: music goes off and how-to-play opens.
		if(savedData.length() > 0) {
			Dashboard.setLoadingState(task.dashboard, true);
			// retry applies the saved data in place; otherwise it is shown fresh with music off.
			if(task.retry) {
				Dashboard.applySavedData(task.dashboard,savedData,null,coverImage);
				Dashboard.setLoadingState(task.dashboard, true);
			}
			else {
				PreferenceManager.setMusicEnabled(Boolean.FALSE);
				Dashboard.restoreSavedData(task.dashboard, savedData, null, coverImage);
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
