// Stand-in for a Play Games snapshot (Snapshot): its name, contents and metadata, as read from this machine.
package com.google.android.gms.games.b;

public final class a_2 {
    final String name;
    private final SnapshotContents contents;
    private final SnapshotMetadata metadata;

    a_2(String name, byte[] data, String coverImageUrl) {
        this.name = name;
        this.contents = new SnapshotContents(data);
        this.metadata = new SnapshotMetadata(coverImageUrl);
    }

    /** getMetadata(). */
    public SnapshotMetadata a() {
        return metadata;
    }

    /** getSnapshotContents(). */
    public SnapshotContents b() {
        return contents;
    }
}
