/*
 * Loads slot 0's snapshot from Play Games in the background and posts its text and cover image to
 * SavedDataRunnable on Dashboard.handler. If the client is disconnected, the open reports status
 * 4000, or no contents are found, it calls Dashboard.uploadUserData and sets the loading state
 * instead. doInBackground runs the load and onPostExecute does nothing, so all follow-up work goes
 * through the posted runnable.
 */
package com.lantafen.games.tunk;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.games.Games;

import java.io.IOException;

final class LoadSavedDataTask extends AsyncTask {

	final Dashboard dashboard;
	final boolean retry;

    LoadSavedDataTask(Dashboard dashboard, boolean retry) {
        this.dashboard = dashboard;
        this.retry = retry;
    }

    /**
     * Returns 0 when the client is disconnected, otherwise the open call's status code. await()
     * blocks, so this must stay off the UI thread.
     */
    private Integer loadSavedData() {
	    com.google.android.gms.games.snapshot.Snapshot snapshot = null;
	    if(!Dashboard.apiClient.isConnected()) {
	        Dashboard.uploadUserData();
	        Dashboard.setLoadingState(dashboard,true);
			return 0;
		}
        com.google.android.gms.common.api.GoogleApiClient client = Dashboard.apiClient;
        if(client != null) {
	        com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult result = Games.Snapshots.open(Dashboard.apiClient, Dashboard.snapshotId(0), true).await();
	        // On status 4000 the snapshot stays null, so the null check below runs the upload path
	        // a second time.
	        if(result.getStatus().getStatusCode() == 4000) {
				Dashboard.uploadUserData();
				Dashboard.setLoadingState(dashboard,true);
	        }
	        else if(result.getStatus().isSuccess()) {
		        snapshot = result.getSnapshot();
	        } else {
		        // Any other failed status goes to Dashboard.resolveSnapshot for slot 0. A null
		        // result from it falls to the upload path below.
		        snapshot = Dashboard.resolveSnapshot(result, 0);
	        }

	        if(snapshot == null || snapshot.getSnapshotContents() == null) {
		        Dashboard.uploadUserData();
		        Dashboard.setLoadingState(dashboard,true);
	        }
	        else {
		        try {
			        dashboard.savedBytes = snapshot.getSnapshotContents().readFully();
			        String savedData = new String(dashboard.savedBytes);

			        // Downloaded here, off the UI thread; a failed download posts the text
			        // without the cover.
			        Bitmap coverImage = Dashboard.downloadBitmap(snapshot.getMetadata().getCoverImageUrl());
			        // Posted after 100 ms on Dashboard.handler. SavedDataRunnable then chooses
			        // restore, apply or how-to-play from the text.
			        Dashboard.handler.postDelayed(new SavedDataRunnable(this, savedData, coverImage), 100);
		        } catch (IOException e) {
			        e.printStackTrace();
			        // On a read failure, the text is rebuilt from whatever savedBytes holds and
			        // posted without a cover.
			        Dashboard.handler.postDelayed(new SavedDataRunnable(this, new String(dashboard.savedBytes), null), 100);
		        }
	        }
	        // Returned even after the 4000 path. The value goes to the empty onPostExecute.
	        return result.getStatus().getStatusCode();
        }
		return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
	    return loadSavedData();
    }

    @Override
    protected final void onPostExecute(Object response) {}

}
