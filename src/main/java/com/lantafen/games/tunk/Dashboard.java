package com.lantafen.games.tunk;

import android.os.Handler;

/** The menu: it opens the tables, the daily bonus, the store, the profile and the tutorial. */
public class Dashboard extends BaseActivity {
    public static Handler handler;
}
