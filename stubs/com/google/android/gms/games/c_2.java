// Stand-in for the Play Games entry point (Games): only its snapshots API, kept on this machine.
package com.google.android.gms.games;

public final class c_2 {
    /** Games.Snapshots. */
    public static final com.google.android.gms.games.b.i f = new com.google.android.gms.games.b.i();

    private c_2() {
    }
}
