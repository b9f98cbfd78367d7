// Stand-in for the Play services status of a call: its code (0 success, 4 sign-in required, 4000 snapshot
// not found, 4004 snapshot conflict).
package com.google.android.gms.common.api;

public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }

    /** The call succeeded. */
    public boolean isSuccess() {
        return code == 0;
    }
}
