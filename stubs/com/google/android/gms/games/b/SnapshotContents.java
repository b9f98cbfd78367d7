// Stand-in for a Play Games snapshot's contents: the bytes, kept until the snapshot is committed.
package com.google.android.gms.games.b;

public final class SnapshotContents {
    private byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    /** writeBytes(). */
    public boolean a(byte[] bytes) {
        data = bytes.clone();
        return true;
    }

    /** readFully(). */
    public byte[] d() {
        return data.clone();
    }
}
