// Stand-in for a Play Games snapshot: its name, contents and metadata, as read from this machine.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    final String name;
    private final SnapshotContents contents;
    private final SnapshotMetadata metadata;

    Snapshot(String name, byte[] data, String coverImageUrl) {
        this.name = name;
        this.contents = new SnapshotContents(data);
        this.metadata = new SnapshotMetadata(coverImageUrl);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
