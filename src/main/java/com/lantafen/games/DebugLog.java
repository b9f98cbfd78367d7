/*
 * Sends debug messages to the Android log under the tag tunk.
 */
package com.lantafen.games;

import android.util.Log;

/** The app's debug log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("tunk", message);
    }
}
