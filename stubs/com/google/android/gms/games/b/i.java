// Stand-in for the Play Games snapshots API (Snapshots): opens and commits the signed-in player's
// snapshots, kept as files by the client (common.api.e).
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class i {
    /** open(client, name, createIfNotFound): a saved snapshot, a new empty one, or status 4000. */
    public PendingResult<b> a(e client, String name, boolean create) {
        if (!client.d()) return new PendingResult<>(new b(new Status(4), null));
        File data = client.snapshotFile(name, ".data");
        try {
            if (data.isFile()) {
                File cover = client.snapshotFile(name, ".png");
                String url = cover.isFile() ? cover.toURI().toString() : null;
                return new PendingResult<>(new b(new Status(0),
                        new com.google.android.gms.games.b.a_2(name, read(data), url)));
            }
        } catch (IOException ex) {
            return new PendingResult<>(new b(new Status(8), null));
        }
        if (!create) return new PendingResult<>(new b(new Status(4000), null));
        return new PendingResult<>(new b(new Status(0), new com.google.android.gms.games.b.a_2(name, new byte[0], null)));
    }

    /** commitAndClose(client, snapshot, change): writes the contents, the cover image and the description. */
    public PendingResult<a_2> a(e client, com.google.android.gms.games.b.a_2 snapshot, f change) {
        if (!client.d()) return new PendingResult<>(new a_2(new Status(4)));
        try {
            write(client.snapshotFile(snapshot.name, ".data"), snapshot.b().d());
            if (change.description != null)
                write(client.snapshotFile(snapshot.name, ".txt"), change.description.getBytes("UTF-8"));
            if (change.coverImage != null) {
                try (OutputStream out = new FileOutputStream(client.snapshotFile(snapshot.name, ".png"))) {
                    change.coverImage.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException ex) {
            return new PendingResult<>(new a_2(new Status(8)));
        }
        return new PendingResult<>(new a_2(new Status(0)));
    }

    private static byte[] read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return bytes;
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** OpenSnapshotResult. */
    public static final class b {
        private final Status status;
        private final com.google.android.gms.games.b.a_2 snapshot;

        b(Status status, com.google.android.gms.games.b.a_2 snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        /** getStatus(). */
        public Status b() {
            return status;
        }

        /** getSnapshot(). */
        public com.google.android.gms.games.b.a_2 c() {
            return snapshot;
        }
    }

    /** CommitSnapshotResult. */
    public static final class a_2 {
        private final Status status;

        a_2(Status status) {
            this.status = status;
        }

        /** getStatus(). */
        public Status b() {
            return status;
        }
    }
}
