// Stand-in for the Play Games snapshots API: opens and commits the signed-in player's
// snapshots, kept as files by the client (GoogleApiClient).
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Snapshots {
    /** A saved snapshot, a new empty one, or status 4000. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        if (!client.isConnected()) return new PendingResult<>(new OpenSnapshotResult(new Status(4), null));
        File data = client.snapshotFile(name, ".data");
        try {
            if (data.isFile()) {
                File cover = client.snapshotFile(name, ".png");
                String url = cover.isFile() ? cover.toURI().toString() : null;
                return new PendingResult<>(new OpenSnapshotResult(new Status(0),
                        new Snapshot(name, read(data), url)));
            }
        } catch (IOException ex) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(8), null));
        }
        if (!createIfNotFound) return new PendingResult<>(new OpenSnapshotResult(new Status(4000), null));
        return new PendingResult<>(new OpenSnapshotResult(new Status(0), new Snapshot(name, new byte[0], null)));
    }

    /** Writes the contents, the cover image and the description. */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        if (!client.isConnected()) return new PendingResult<>(new CommitSnapshotResult(new Status(4)));
        try {
            // The stub leaves the contents readable and writable after this commit, whereas Play
            // Games closes a committed snapshot so its contents can no longer be used.
            write(client.snapshotFile(snapshot.name, ".data"), snapshot.getSnapshotContents().readFully());
            // The description is saved to name.txt, but open() never reads it back and the stub's
            // metadata has no description, unlike Play Games, whose snapshot metadata returns it.
            if (change.description != null)
                write(client.snapshotFile(snapshot.name, ".txt"), change.description.getBytes("UTF-8"));
            if (change.coverImage != null) {
                try (OutputStream out = new FileOutputStream(client.snapshotFile(snapshot.name, ".png"))) {
                    change.coverImage.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } catch (IOException ex) {
            return new PendingResult<>(new CommitSnapshotResult(new Status(8)));
        }
        return new PendingResult<>(new CommitSnapshotResult(new Status(0)));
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

    public static final class OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    public static final class CommitSnapshotResult {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
