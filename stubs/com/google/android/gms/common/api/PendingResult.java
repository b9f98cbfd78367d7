// Stand-in for the Play services pending result: the local snapshot store answers at once, so await() only
// hands the result over.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
