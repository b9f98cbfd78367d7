/*
 * Saves a byte array to a Google Play Games snapshot named by query, on the AsyncTask background
 * thread. The snapshot uses the dashboard avatar, or a default drawable, as its cover image and
 * the chip count and player id as its description. upload blocks on every await, so it has to run
 * off the UI thread, and doInBackground is the only caller shown.
 */
package com.lantafen.games.tunk;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.android.gms.games.Games;

import utils.PreferenceManager;

final class UploadUserDataTask extends AsyncTask {

    private String query;
    private byte[] imageBytes;

    UploadUserDataTask(String q, byte[] bytes) {
        this.query = q;
        this.imageBytes = bytes;
    }

    /**
     * Returns false when the client is not connected or the commit status is not a success; the
     * two await calls make the thread wait for each step in turn.
     */
    private Boolean upload() {
        if (!Dashboard.apiClient.isConnected()) {
            return false;
        }
        // The third argument true creates the snapshot when none exists under this name.
        com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(Dashboard.apiClient, query, true).await();
        com.google.android.gms.games.snapshot.Snapshot metadata;
        // Status code 4004 passes the open result to Dashboard.resolveSnapshot with 0; any other
        // code takes the snapshot straight from the result.
        if (openResult.getStatus().getStatusCode() == 4004) {
            metadata = Dashboard.resolveSnapshot(openResult, 0);
        } else {
            metadata = openResult.getSnapshot();
        }
        try {
            // A null from resolveSnapshot falls back to the snapshot held in the open result.
            if (metadata == null) {
                metadata = openResult.getSnapshot();
            }
            metadata.getSnapshotContents().writeBytes(imageBytes);
            // The default avatar is decoded only once and stored in the static field, so later
            // uploads reuse it.
            if (Dashboard.avatarBitmap == null) {
                Dashboard.avatarBitmap = BitmapFactory.decodeResource(Dashboard.appContext.getResources(), R.drawable.menew);
            }
            // With 5000 chips and player id p1, the description reads "5000 : p1".
            com.google.android.gms.games.snapshot.SnapshotMetadataChange meta = new com.google.android.gms.games.snapshot.SnapshotMetadataChange.Builder()
                    .setCoverImage(Dashboard.avatarBitmap)
                    .setDescription(PreferenceManager.getChips() + " : " + PreferenceManager.getPlayerId())
                    .build();
            com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(Dashboard.apiClient, metadata, meta).await();
            if (!result.getStatus().isSuccess()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected final Object doInBackground(Object[] voids) {
        return upload();
    }

    @Override
    protected final void onPostExecute(Object result) {
    }

    @Override
    protected final void onPreExecute() {

    }
}
