package utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.WindowManager;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

/** The app's one shared state: screen size, chips, the table bet and the fonts, read by every screen. */
public final class AppConfig {
    private static AppConfig instance;

    /** The game's font, loaded once by Splash. */
    public static Typeface typeface;
    public static boolean appActive, gameExited, winnerShown;

    public int screenWidth, screenHeight, selectedIndex, bonusDayIndex, dayOfYear;
    public long chips, tableBet, currentBet, bet, currentChips, startChips, betAmount,
            bootAmount, currentBoot, noKnockBootAmount;
    public boolean pendingRefresh, confirmed;
    public Activity currentActivity;
    public int primarySetting, secondarySetting;
    public final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    /** The install referrer's parameters, as ReferrerReceiver hands them on. */
    public Map<String, String> referrerParams;

    // Playing
    public long totalChips;
    public boolean finishing, showAssist = true;

    // Playing2
    /** The user's chips as the offline tables read them for the bet step-down. */
    public long totalBet;
    public boolean tapHintEnabled, exitRequested, refreshNeeded, showHints;

    // Howtoplay
    /** The screen width in px, as Howtoplay's spread rows read it (settings.x). */
    public int x;
    public long renewReceiveTime;

    // Playingtwo
    public long bootValue, chipScale;
    public int turnTime, rematchInitiator;
    public boolean profileRequested, playAgain, playing, hintEnabled = true, showLabels = true;
    /** The table server the online table joins: this machine unless the system properties name another. */
    public String tableHost = System.getProperty("tunk.table.host", "127.0.0.1");
    public int tablePort = Integer.getInteger("tunk.table.port", 7531);

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** Shows a dialog without taking the activity out of its full-screen mode. */
    public static void showDialog(Dialog dialog, Activity activity) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /** Text sizes are given for a 1280 px wide screen. */
    public float scaleText(float size) {
        return size * screenWidth / 1280f;
    }

    public int scaleWidth(int width) {
        return width * screenWidth / 1280;
    }

    public int scaleHeight(int height) {
        return height * screenHeight / 720;
    }

    /** Chips as shown on the tables: 1,500 below a million, then 1.5M, 2B. */
    public String formatChips(long amount) {
        return amount < 1000000 ? numberFormat.format(amount) : formatAbbreviated(amount);
    }

    public String formatAbbreviated(long amount) {
        String[] units = {"", "K", "M", "B", "T"};
        int unit = 0;
        double value = amount;
        while (Math.abs(value) >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value).replaceAll("\\.?0+$", "");
        return unit == 0 ? String.valueOf(amount) : text + units[unit];
    }
}
