package com.lantafen.games.tunk;

import android.os.Handler;

/** The menu: it opens the tables, the daily bonus, the store, the profile and the tutorial. */
public class Dashboard extends BaseActivity {
    public static Handler handler;
    /** Cleared when the store closes. */
    static boolean returnedFromStore;

    /** Shows the chips again after the store has added some. */
    static void updateChips() {
    }
}
