/*
 * Serves as the Application, which at start opens the private preferences file, starts analytics,
 * sets up the image loader with memory and disk caching, and registers activity lifecycle
 * callbacks. Every other member is a static getter or setter over that one preferences file, so
 * the accessors work only after onCreate has set prefs and editor. All setters share one editor:
 * most call apply, but setValueK2, setValueNK2, setValueK3 and setValueNK3 only stage their value,
 * which is written when a later setter calls apply on the same editor.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lantafen.games.tunk.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PreferenceManager extends Application {

    // Shared by all setters, so staged puts pile up in it until some setter calls apply.
    private static SharedPreferences.Editor editor;
    private static SharedPreferences prefs;
    // Used only by isNetworkConnected.
    private static Context appContext;

    public static long getBootTime() {
        return prefs.getLong("boot", 0);
    }

    public static long getBootTime2() {
        return prefs.getLong("boot2", 0);
    }

    public static long getBootNoKnockTime() {
        return prefs.getLong("bootNoKnock", 0);
    }

    public static long getBootNoKnockTime2() {
        return prefs.getLong("bootNoKnock2", 0);
    }

    public static int getProfilePic() {
        // Defaults to a drawable resource id when no picture is stored.
        return prefs.getInt("profilepic", R.drawable.menew);
    }

    public static String getPlayerId() {
        // Defaults to "1000" when no player id is stored.
        return prefs.getString(JsonKeys.USER_ID, "1000");
    }

    public static String getUserName() {
        return prefs.getString(JsonKeys.USER_NAME, "Guest");
    }

    public static Boolean getMusicEnabled() {
        return prefs.getBoolean(JsonKeys.MUSIC_ENABLED, true);
    }

    public static Boolean getFirstTimeChips() {
        return prefs.getBoolean("isFirstTimechips", true);
    }

    public static Boolean getAvatarPic() {
        return prefs.getBoolean("avatarPic", true);
    }

    public static int getWinCount() {
        return prefs.getInt("WinCount", 0);
    }

    public static int getPick() {
        return prefs.getInt("pick", 0);
    }

    public static String getPickPath() {
        return prefs.getString("pickPathc", "");
    }

    public static int getDbCollectDay() {
        return prefs.getInt("DB_COLLECT_DAY", 0);
    }

    public static int getInstallDay() {
        return prefs.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return prefs.getInt("INSTALL_YEAR", 0);
    }

    public static String getUserPictureBase64() {
        return prefs.getString("USER_PICTURE_BASE64", "");
    }

    public static int getWidthM() {
        return prefs.getInt("widthm", 0);
    }

    public static int getHeightM() {
        return prefs.getInt("heightm", 0);
    }

    public static int getPlayingBonusCollectCount() {
        return prefs.getInt("playing_bonus_collect_count", 0);
    }

    public static boolean isConnected() {
        return prefs.getBoolean("Connected", true);
    }

    public static String getDeviceIdentifier() {
        return prefs.getString("DEVICE_ID", "");
    }


    public static void setValueK2(final long ValueK2) {
        // Staged only; nothing reaches disk until another setter calls apply.
        editor.putLong("ValueK2", ValueK2);
    }

    public static void setMusicEnabled(final Boolean enabled) {
        editor.putBoolean(JsonKeys.MUSIC_ENABLED, enabled).apply();
    }

    public static void setValueNK2(final long ValueNK2) {
        editor.putLong("ValueNK2", ValueNK2);
    }

    public static void setFirstTimeChips(final Boolean firstTime) {
        editor.putBoolean("isFirstTimechips", firstTime).apply();
    }

    public static void setValueK3(final long ValueK3) {
        editor.putLong("ValueK3", ValueK3);
    }

    public static void setValueNK3(final long ValueNK3) {
        editor.putLong("ValueNK3", ValueNK3);
    }

    public static void setGcnt(final int Gcnt) {
        editor.putInt("Gcnt", Gcnt).apply();
    }


    public static void setDeviceId(final String deviceId) {
        try {
            // Creates the editor from prefs when it does not exist yet; with no prefs either, the
            // call returns and nothing is stored.
            if (editor == null) {
                if (prefs != null)
                    editor = prefs.edit();
                else return;
                editor.putString("DEVICE_ID", deviceId).apply();
            } else editor.putString("DEVICE_ID", deviceId).apply();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setChips(final long chips) {
        // A zero is ignored, so the stored value, or the default of 10000 from getChips, stays as
        // it was.
        if (chips != 0)
            editor.putLong("chips", chips).apply();
    }


    public static void setDbCount(final int DB_COUNT) {
        editor.putInt("DB_COUNT", DB_COUNT).apply();
    }

    public static void setDbDate(final int DB_DATE) {
        editor.putInt("DB_DATE", DB_DATE).apply();
    }

    public static void setDbCount5(final int DB_COUNT) {
        editor.putInt("DB_COUNT5", DB_COUNT).apply();
    }

    public static void setDbCountDays(final int DB_COUNTDAYS) {
        editor.putInt("DB_COUNT_DAYS", DB_COUNTDAYS).apply();
    }

    public static void resetPendingChips(final long ignored) {
        // The argument is ignored, and 0 is always stored.
        editor.putLong("PendingChips", 0).apply();
    }

    public static void setBootTime(final long timeToset) {
        editor.putLong("boot", timeToset).apply();
    }

    public static void setBootTime2(final long timeToset) {
        editor.putLong("boot2", timeToset).apply();
    }

    public static void setBootNoKnockTime(final long timeToset) {
        editor.putLong("bootNoKnock", timeToset).apply();
    }

    public static void setBootNoKnockTime2(final long timeToset) {
        editor.putLong("bootNoKnock2", timeToset).apply();
    }

    public static void setGetDbCollectCount(final int count) {
        editor.putInt("Get_DB_Collect_Count", count).apply();
    }

    public static int getGetDbCollectCount() {
        return prefs.getInt("Get_DB_Collect_Count", 0);
    }

    public static void setAvatarPic(final Boolean avatarPic) {
        editor.putBoolean("avatarPic", avatarPic).apply();
    }

    public static void setUserId(final String userId) {
        editor.putString(JsonKeys.USER_ID, userId).apply();
    }

    public static void setProfilePic(final int profilePic) {
        editor.putInt("profilepic", profilePic).apply();
    }

    public static void setUserName(final String name) {
        editor.putString(JsonKeys.USER_NAME, name).apply();
    }

    public static void setDate(final int day) {
        editor.putInt("DATE", day).apply();
    }

    public static void setPick(final int pick) {
        editor.putInt("pick", pick).apply();
    }

    public static void setWinCount(final int winCount) {
        editor.putInt("WinCount", winCount).apply();
    }

    public static void setLastDate(final long lastDate) {
        editor.putLong("ldate", lastDate).apply();
    }

    public static void setInstallDay(final int day) {
        editor.putInt("INSTALL_DAY", day).apply();
    }

    public static void setInstallYear(final int year) {
        editor.putInt("INSTALL_YEAR", year).apply();
    }

    public static void setDbCollected(final boolean ignored) {
        // The argument is ignored, and true is always stored.
        editor.putBoolean("SetDBcollected", true).apply();
    }

    public static void setLost(final int lost) {
        editor.putInt("lost", lost).apply();
    }

    public static int getLost() {
        return prefs.getInt("lost", 0);
    }

    public static void setPickPath(final String value) {
        editor.putString("pickPathc", value).apply();
    }

    public static void setWidthM(final int width) {
        try {
            editor.putInt("widthm", width).apply();
        } catch (final NullPointerException e) {
            // A call before onCreate has no editor; the NullPointerException is logged instead of
            // thrown.
            Log.e("NullPointerException", "" + e);
        } catch (final RuntimeException e) {
            Log.e("RuntimeException", "" + e);
        }
    }

    public static void setHeightM(final int height) {
        try {
            editor.putInt("heightm", height).apply();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserPictureBase64(final String base64) {
        editor.putString("USER_PICTURE_BASE64", base64).apply();
    }

    public static void setConnected(final boolean stage) {
        editor.putBoolean("Connected", stage).apply();
    }

    public static long getValueK2() {
        // An unset value reads as 500, as do the other three ValueK and ValueNK getters.
        return prefs.getLong("ValueK2", 500);
    }

    public static long getValueNK2() {
        return prefs.getLong("ValueNK2", 500);
    }

    public static long getValueK3() {
        return prefs.getLong("ValueK3", 500);
    }

    public static long getValueNK3() {
        return prefs.getLong("ValueNK3", 500);
    }


    public static int getGcnt() {
        return prefs.getInt("Gcnt", 0);
    }

    public static int getDbCount5() {
        return prefs.getInt("DB_COUNT5", 0);
    }

    public static int getDbCountDays() {
        // Counts days from 1 when nothing is stored.
        return prefs.getInt("DB_COUNT_DAYS", 1);
    }

    public static void setTypeGame(final int value) {
        editor.putInt("typeGame", value).apply();
    }

    public static int getTypeGame() {
        return prefs.getInt("typeGame", 0);
    }

    public static void setDailyBonusDay(final int day) {
        editor.putInt("Daily_Bonus_day", day).apply();
    }

    public static void setAddShown(final boolean count) {
        // Always stores false, whatever the argument.
        editor.putBoolean("Add", false).apply();
    }

    public static void setRateUsShown(final boolean shown) {
        // This setter and the two after it always store true, whatever the argument.
        editor.putBoolean("rateUs", true).apply();
    }

    public static void setAdInventShown(final boolean shown) {
        editor.putBoolean("AdInvent", true).apply();
    }

    public static void setAdShown(final boolean count) {
        editor.putBoolean("Ad", true).apply();
    }

    public static void resetPlayingBonusCollectCount(final int playingCount) {
        // Always resets to 0; the argument is ignored.
        editor.putInt("playing_bonus_collect_count", 0).apply();
    }

    public static int getDailyBonusDay() {
        // 0, the streak's first day, until a day is stored.
        return prefs.getInt("Daily_Bonus_day", 0);
    }

    public static boolean isAdShown() {
        return prefs.getBoolean("Ad", false);
    }

    public static boolean isRateUsShown() {
        return prefs.getBoolean("rateUs", false);
    }

    public static boolean isAdInventShown() {
        return prefs.getBoolean("AdInvent", false);
    }

    public static boolean isControlEnabled() {
        return prefs.getBoolean("control", true);
    }

    public static long getLastDate() {
        return prefs.getLong("ldate", 0);
    }

    public static int getDate() {
        return prefs.getInt("DATE", 0);
    }

    public static int getDbDate() {
        return prefs.getInt("DB_DATE", 0);
    }

    public static int getPendingChips() {
        // Stored as a long and cut down to int on read.
        return (int) prefs.getLong("PendingChips", 0);
    }

    public static boolean isDbCollectedToday() {
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Compares only the day of the month, so a DB_DATE from the same day number in an earlier
        // month also counts as today.
        return getDbDate() == day;
    }

    public static boolean isNotificationEnabled() {
        return prefs.getBoolean("Notification", true);
    }

    public static boolean isMuted() {
        return prefs.getBoolean("Mute", false);
    }

    public static boolean isVibrateOn() {
        return prefs.getBoolean("Vibrate", false);
    }

    public static long getChips() {
        // A player with nothing stored starts with 10000.
        return prefs.getLong("chips", 10000);
    }


    // The daily bonus streak: its index is the stored bonus day, the last collect is DB_COLLECT_DAY.
    public static int getDailyBonusIndex() {
        return getDailyBonusDay();
    }

    public static void setDailyBonusIndex(final int index) {
        setDailyBonusDay(index);
    }

    public static int getLastBonusDay() {
        return getDbCollectDay();
    }

    public static void setLastBonusDay(final int day) {
        // Writes the key that getDbCollectDay reads.
        editor.putInt("DB_COLLECT_DAY", day).apply();
    }

    public static void setDailyBonusCollected(final boolean collected) {
        // The flag passes on, but setDbCollected ignores it and always stores true.
        setDbCollected(collected);
    }

    public static void setBonusDayOfMonth(final int day) {
        setDbDate(day);
    }

    public static void setDailyProgress(final long progress) {
        editor.putLong("daily_progress", progress).apply();
    }

    public static boolean isPromptShown() {
        // Reads the same flag that setRateUsShown sets.
        return isRateUsShown();
    }

    public static int getPrimarySetting() {
        return prefs.getInt("primarySetting", 0);
    }

    public static int getSecondarySetting() {
        return prefs.getInt("secondarySetting", 0);
    }

    public static void setAdsEnabled(final boolean enabled) {
        // The value is inverted: enabling ads stores "Ad" as false, which isAdShown then reports.
        editor.putBoolean("Ad", !enabled).apply();
    }

    public static void setAdsRemoved(final boolean removed) {
        // This call and setProductPurchased always store true, because the setters they call
        // ignore the flag.
        setAdShown(removed);
    }

    public static void setProductPurchased(final boolean purchased) {
        setAdInventShown(purchased);
    }

    /**
     * Returns true if any network is connected.
     *
     * @return true if any network is connected.
     */
    public static boolean isNetworkConnected() {
        boolean connected = false;
        // Returns false when there is no ConnectivityManager or no network list; otherwise it
        // stops at the first network in the CONNECTED state.
        final ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
            if (netInfoArray != null) {
                for (final NetworkInfo aNetInfoArray : netInfoArray) {
                    if (aNetInfoArray.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        return connected;
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files load
        // on platforms without native multidex.
        MultiDex.install(this);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate() {
        super.onCreate();
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        appContext = getApplicationContext();
        // Until these two lines run, prefs and editor are null, and the static accessors throw,
        // except setDeviceId, which returns, and setWidthM and setHeightM, which catch the error.
        prefs = getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Memory and disk caching become the default for every image load that passes no options
        // of its own.
        final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        // Initialises the shared ImageLoader once per process, before any activity can use it.
        ImageLoader.getInstance().init(config);
      
        try{
            // A failure here is logged, and startup goes on without the lifecycle callbacks.
            registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));

        } catch (final Exception e){ e.printStackTrace(); }

    }
}
