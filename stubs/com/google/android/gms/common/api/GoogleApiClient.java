// Stand-in for the Play Games API client (GoogleApiClient), which the package registries here do not serve:
// it signs in locally and keeps the signed-in player's snapshots as files on this machine.
package com.google.android.gms.common.api;

import android.content.Context;

import java.io.File;

public class GoogleApiClient {
    private final File snapshotDir;
    private volatile boolean connected;

    public GoogleApiClient(Context context) {
        snapshotDir = new File(context.getFilesDir(), "games_snapshots");
    }

    /** Signs in with the local account; snapshots then live in the app's files dir. */
    public void connect() {
        connected = snapshotDir.isDirectory() || snapshotDir.mkdirs();
    }

    public void disconnect() {
        connected = false;
    }

    /** Signed in. */
    public boolean isConnected() {
        return connected;
    }

    /** Where the snapshot of that name is kept, as name.data (contents), name.png (cover), name.txt (description). */
    public File snapshotFile(String name, String suffix) {
        return new File(snapshotDir, name + suffix);
    }
}
