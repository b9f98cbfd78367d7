// Stand-in for a Play Games snapshot metadata change: a cover image and a description.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange {
    final Bitmap coverImage;
    final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    /**
     * Unlike the Play Games Builder, this stub has no played-time or progress setters.
     */
    public static final class Builder {
        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap bitmap) {
            coverImage = bitmap;
            return this;
        }

        public Builder setDescription(String text) {
            description = text;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }
}
