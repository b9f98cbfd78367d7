// Stand-in for a Play Games snapshot metadata change (SnapshotMetadataChange): a cover image and a description.
package com.google.android.gms.games.b;

import android.graphics.Bitmap;

public final class f {
    final Bitmap coverImage;
    final String description;

    private f(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    /** SnapshotMetadataChange.Builder. */
    public static final class a_2 {
        private Bitmap coverImage;
        private String description;

        /** setCoverImage(). */
        public a_2 a(Bitmap bitmap) {
            coverImage = bitmap;
            return this;
        }

        /** setDescription(). */
        public a_2 a(String text) {
            description = text;
            return this;
        }

        /** build(). */
        public f a() {
            return new f(coverImage, description);
        }
    }
}
