// Stand-in for a Play Games snapshot's metadata: the URL of its cover image (a file on this machine), or null.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
    private final String coverImageUrl;

    SnapshotMetadata(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
