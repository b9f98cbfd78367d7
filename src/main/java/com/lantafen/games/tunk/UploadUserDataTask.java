package com.lantafen.games.tunk;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.android.gms.games.c_2;

import utils.PreferenceManager;

final class UploadUserDataTask extends AsyncTask {

    private String query;
    private byte[] imageBytes;

    UploadUserDataTask(String q, byte[] bytes) {
        this.query = q;
        this.imageBytes = bytes;
    }

    private Boolean upload() {
        if (!Dashboard.apiClient.d()) {
            return false;
        }
        com.google.android.gms.games.b.i.b openResult = (com.google.android.gms.games.b.i.b) c_2.f.a(Dashboard.apiClient, query, true).a();
        com.google.android.gms.games.b.a_2 metadata;
        if (openResult.b().d() == 4004) {
            metadata = Dashboard.resolveSnapshot(openResult, 0);
        } else {
            metadata = openResult.c();
        }
        try {
            if (metadata == null) {
                metadata = openResult.c();
            }
            metadata.b().a(imageBytes);
            if (Dashboard.avatarBitmap == null) {
                Dashboard.avatarBitmap = BitmapFactory.decodeResource(Dashboard.appContext.getResources(), R.drawable.menew);
            }
            com.google.android.gms.games.b.f meta = new com.google.android.gms.games.b.f.a_2()
                    .a(Dashboard.avatarBitmap)
                    .a(PreferenceManager.getChips() + " : " + PreferenceManager.getPlayerId())
                    .a();
            com.google.android.gms.games.b.i.a_2 result = (com.google.android.gms.games.b.i.a_2) c_2.f.a(Dashboard.apiClient, metadata, meta).a();
            if (!result.b().c()) {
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
