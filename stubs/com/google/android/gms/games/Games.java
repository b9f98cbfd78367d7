// Stand-in for the Play Games entry point (Games): only its snapshots API, kept on this machine.
package com.google.android.gms.games;

public final class Games {
    public static final com.google.android.gms.games.snapshot.Snapshots Snapshots = new com.google.android.gms.games.snapshot.Snapshots();

    private Games() {
    }
}
