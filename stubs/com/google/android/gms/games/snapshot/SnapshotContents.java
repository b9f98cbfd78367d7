// Stand-in for a Play Games snapshot's contents: the bytes, kept until the snapshot is committed.
package com.google.android.gms.games.snapshot;

public final class SnapshotContents {
    private byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public boolean writeBytes(byte[] bytes) {
        data = bytes.clone();
        return true;
    }

    public byte[] readFully() {
        return data.clone();
    }
}
