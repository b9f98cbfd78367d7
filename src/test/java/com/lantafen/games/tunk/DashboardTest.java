/*
 * Drives the menu and the screens it opens under Robolectric by clicking real views. It then
 * checks the intents those screens start, the dialogs they show, and the values PreferenceManager
 * and AppConfig end up holding. The static helpers chain the screens: next takes a screen's next
 * started intent and checks its target, and open builds that target from the intent. collect,
 * chooseBoot and tapTable press the controls a user would, with PlayingTest.idle calls between the
 * steps.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static com.lantafen.games.tunk.PlayingTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import utils.AppConfig;
import utils.JsonKeys;
import utils.NotifyUser;
import utils.PreferenceManager;

/** The menu's jobs, each from Splash or the menu as a user goes, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class DashboardTest {
    private static final Calendar NOW = Calendar.getInstance();
    private static final int TODAY = NOW.get(Calendar.DAY_OF_MONTH);
    private static final int DAY = NOW.get(Calendar.DAY_OF_YEAR);
    /**
     * Day 1 wraps to 365; otherwise the day just before, for example 40 gives 39.
     */
    private static final int YESTERDAY = DAY == 1 ? 365 : DAY - 1;

    @Before
    public void setUp() {
        // Runs every AsyncTask on the calling thread, so background work has finished by the time
        // the next line asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 1280 x 720 is the reference size in AppConfig's scaleWidth, scaleHeight and scaleText,
        // so every scale factor in these tests is 1.
        AppConfig.getInstance().screenWidth = 1280;
        AppConfig.getInstance().screenHeight = 720;
        PreferenceManager.setWidthM(1280);
        PreferenceManager.setHeightM(720);
    }

    /** A player whose saved data was loaded before on this device. */
    private static ActivityController<Dashboard> returningPlayer(boolean collectedToday) {
        PreferenceManager.setMusicEnabled(false);
        // 0 matches no day of the month, so the bonus counts as not yet collected today.
        PreferenceManager.setBonusDayOfMonth(collectedToday ? TODAY : 0);
        return Robolectric.buildActivity(Dashboard.class).setup();
    }

    static Intent next(Activity from, Class<?> screen) {
        // Removes the intent from the activity's started queue, so a second call sees the
        // following one; if nothing was started it is null and the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // The screen is built from the started intent, so it receives the extras the caller put on
        // it.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    private static void collect(DailyBonus bonus) {
        // Waits before the tap so the bonus screen is ready, then waits again so the collection
        // finishes.
        idle(2000);
        bonus.findViewById(R.id.frame_regularcollect).performClick();
        idle(1500);
    }

    static void chooseBoot(PrivateTable boots, int position) {
        GridView grid = (GridView) boots.findViewById(R.id.gridView1);
        // Asks the adapter for the item's view and clicks its create button, so the handler the
        // adapter attaches runs without the grid laying out its children.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.create1).performClick();
        idle(10);
    }

    /** The reminder as it goes off at that hour of the day (in a zone where it is that hour now). */
    private static void remind(Context context, Intent intent, int hour) {
        TimeZone zone = TimeZone.getDefault();
        // The raw offset is chosen so that local time now reads hour:30. For hour 13 at 08:00 UTC
        // the offset is 13.5 h - 8 h = +5.5 h, giving 13:30 local time. For hour 10 at 20:00 UTC
        // it is -9.5 h, giving 10:30. The half hour keeps the reading away from an hour boundary.
        TimeZone.setDefault(new SimpleTimeZone((int) (hour * 3600000L + 1800000 - System.currentTimeMillis() % 86400000), "at"));
        try {
            new NotifyUser().onReceive(context, intent);
        } finally {
            // Restores the real zone even if onReceive throws, so later code does not run in the
            // made-up zone.
            TimeZone.setDefault(zone);
        }
    }

    private static String text(Dialog shown, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    static void tapTable(Tables tables, int position) {
        idle(1000);
        ((GridView) tables.findViewById(R.id.activity_table_list)).performItemClick(null, position, position);
    }

    @Test
    public void tablesListTheTablesRefuseWhatTheChipsCantCoverAndStartTheGame() {
        PreferenceManager.setChips(1500);
        Dashboard menu = returningPlayer(true).get();
        menu.tablesButton.performClick();
        Tables tables = open(menu, Tables.class);
        // 1500 chips cover position 0 but not position 1, since these checks need twice the bet
        // and at least 1000 chips.
        assertEquals(10, ((GridView) tables.findViewById(R.id.activity_table_list)).getAdapter().getCount());
        tapTable(tables, 1);
        assertEquals("Out Of Chips", text(tables.dialog, R.id.dialog_title));
        // The dialog's first button leads to the store.
        tables.dialog.findViewById(R.id.dialog_btn1).performClick();
        next(tables, Store.class);
        tapTable(tables, 0);
        // Table 0 plays at a bet of 500: 1500 is at least 1000 and at least 2 x 500, so the game
        // starts with Type 0.
        assertEquals(0, next(tables, Playing.class).getIntExtra("Type", -1));
        assertEquals(500, AppConfig.getInstance().currentBet);
    }

    @Test
    public void chipChecksNeedTwiceTheBetAndAtLeastAThousand() {
        // 999 is below the 1000 floor, so even the cheapest table is refused.
        PreferenceManager.setChips(999);
        Tables tables = Robolectric.buildActivity(Tables.class).setup().get();
        tapTable(tables, 0);
        assertTrue(tables.dialog.isShowing());
        tables.dialog.dismiss();

        // Play Now: under 1000 chips PrivateTable still lists 500, and the menu refuses it.
        Dashboard menu = returningPlayer(true).get();
        // Stored again just before the click, so the check at click time reads 999.
        PreferenceManager.setChips(999);
        menu.playNowButton.performClick();
        chooseBoot(open(menu, PrivateTable.class), 0);
        assertEquals("Out Of Chips", text(menu.dialog, R.id.dialog_title));
        // The refusal starts no screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void playNowStartsTheGameWithTheChosenBoot() {
        PreferenceManager.setChips(5000);
        Dashboard menu = returningPlayer(true).get();
        menu.playNowButton.performClick();
        // Position 1 sets a bet of 1000, and 5000 chips cover 2 x 1000, so the game starts.
        chooseBoot(open(menu, PrivateTable.class), 1);
        assertEquals(0, next(menu, Playing.class).getIntExtra("Type", -1));
        assertEquals(1000, AppConfig.getInstance().currentBet);
    }

    @Test
    public void dailyBonusGrowsTheChipsOncePerDayAlongTheStreak() {
        PreferenceManager.setChips(10000);
        ActivityController<Dashboard> controller = returningPlayer(false);
        Dashboard menu = controller.get();
        collect(open(menu, DailyBonus.class));
        // The streak's first day pays 100: 10000 + 100 = 10100.
        assertEquals(10100, PreferenceManager.getChips());
        assertEquals("10,100", menu.chipsText.getText().toString());
        assertEquals("Daily Reward", text(menu.alertDialog, R.id.dialog_title));
        controller.pause().resume();
        // A resume on the day the bonus was taken does not reopen DailyBonus.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The next day the streak's second day pays 250.
        PreferenceManager.setLastBonusDay(YESTERDAY);
        PreferenceManager.setBonusDayOfMonth(0);
        // A last bonus day of yesterday and no day of month collected make the resume open
        // DailyBonus again; the second day then adds 250, so 10100 + 250 = 10350.
        controller.pause().resume();
        collect(open(menu, DailyBonus.class));
        assertEquals(10350, PreferenceManager.getChips());
    }

    @Test
    public void bonusStreakGoesOnNextDayWrapsAfterFiveAndRestartsAfterAGap() {
        PreferenceManager.setLastBonusDay(YESTERDAY);
        PreferenceManager.setDailyBonusIndex(4);
        DailyBonus fifthDay = Robolectric.buildActivity(DailyBonus.class).setup().get();
        // Index 4, the fifth day, pays 1500, and collecting it wraps the index back to 0.
        assertEquals("1500", ((TextView) fifthDay.findViewById(R.id.text_chipsdaily)).getText().toString());
        collect(fifthDay);
        assertEquals(0, PreferenceManager.getDailyBonusIndex());

        // A gap of five days (DAY + 5 early in the year) is never yesterday, so the streak
        // restarts. The stored index 3 is ignored and the first day's 100 is shown.
        PreferenceManager.setLastBonusDay(DAY > 10 ? DAY - 5 : DAY + 5);
        PreferenceManager.setDailyBonusIndex(3);
        DailyBonus afterGap = Robolectric.buildActivity(DailyBonus.class).setup().get();
        assertEquals("100", ((TextView) afterGap.findViewById(R.id.text_chipsdaily)).getText().toString());
    }

    /** First start: nothing saved, so the tutorial opens and the data is saved; then this device's data is cleared. */
    private static void savedThenCleared() {
        ActivityController<Dashboard> first = Robolectric.buildActivity(Dashboard.class).setup();
        idle(1000);
        // No saved data and no bonus day, so the menu opens the tutorial first.
        next(first.get(), Howtoplay.class);
        assertFalse(PreferenceManager.getMusicEnabled());
        PreferenceManager.setChips(123456);
        PreferenceManager.setUserName("Ann");
        // The pause and resume, then the full teardown, let the menu's lifecycle save the chips
        // and name set just above.
        first.pause().resume();
        first.pause().stop().destroy();

        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).edit().clear().commit();
        // With its preferences file cleared, getChips falls back to 10000.
        assertEquals(10000, PreferenceManager.getChips());
    }

    @Test
    public void cloudSaveBringsTheChipsBackAfterLocalDataIsCleared() {
        savedThenCleared();
        Dashboard menu = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(1000);
        assertEquals(123456, PreferenceManager.getChips());
        assertEquals("123,456", menu.chipsText.getText().toString());
        assertEquals("Ann", PreferenceManager.getUserName());
        // The restore ends with an alert dialog over the menu.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The saved cover's download breaks off, as on a dropped connection. */
    @Implements(Dashboard.class)
    public static class DroppedDownload extends ShadowActivity {
        @Implementation
        protected static Bitmap downloadBitmap(String url) throws IOException {
            if (url != null) throw new IOException("connection reset");
            return null;
        }
    }

    @Test
    @Config(shadows = DroppedDownload.class, instrumentedPackages = "com.lantafen.games.tunk.Dashboard")
    public void cloudSaveComesBackWithoutItsCoverWhenTheCoverFailsToDownload() {
        savedThenCleared();
        Robolectric.buildActivity(Dashboard.class).setup();
        idle(1000);
        // The chips still come back and the dialog still shows when the cover cannot be fetched.
        assertEquals(123456, PreferenceManager.getChips());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rateUsAfterTheStreaksSecondDayAndTheExitDialog() {
        PreferenceManager.setLastBonusDay(YESTERDAY);
        PreferenceManager.setDailyBonusIndex(1);
        Dashboard menu = returningPlayer(false).get();
        collect(open(menu, DailyBonus.class));
        // Index 1 with a last day of yesterday makes this collection the streak's second day,
        // after which the rate dialog shows.
        assertTrue(menu.dialog.isShowing());
        menu.dialog.findViewById(R.id.okk).performClick();
        assertTrue(PreferenceManager.isRateUsShown());
        // Agreeing marks rating as shown and opens a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());

        menu.onBackPressed();
        // The exit dialog's second button only closes the dialog; its first button finishes the
        // menu.
        menu.dialog.findViewById(R.id.dialog_btn2).performClick();
        assertFalse(menu.dialog.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        menu.dialog.findViewById(R.id.dialog_btn1).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void reminderIsBuiltFromTheStoredDates() {
        Context context = RuntimeEnvironment.getApplication();
        returningPlayer(true);
        // Setting up the menu schedules two alarms.
        assertEquals(2, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        NotificationManager notes = context.getSystemService(NotificationManager.class);
        Intent daily = new Intent(context, NotifyUser.class);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 0, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningTaskInfo recent = new ActivityManager.RunningTaskInfo();
        recent.topActivity = new ComponentName(context, Dashboard.class);
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));
        // Makes the app's process foreground with the menu on top, which counts as the app being
        // in front.
        shadowOf(context.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(recent));

        new NotifyUser().onReceive(context, daily);
        // Notification id 4 is the absence reminder; it stays off while the stored dates say the
        // player visited today.
        assertNull("visited today", shadowOf(notes).getNotification(4));

        Calendar away = Calendar.getInstance();
        away.add(Calendar.DAY_OF_MONTH, -2);
        PreferenceManager.setLastDate(away.getTimeInMillis());
        PreferenceManager.setDate(away.get(Calendar.DAY_OF_MONTH));
        remind(context, daily, 13);
        assertNull("in front", shadowOf(notes).getNotification(4));
        // Only a cached process counts as away, so the reminder at 13:30 is then posted for a
        // player two days away.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        remind(context, daily, 13);
        assertNotNull("two days away", shadowOf(shadowOf(notes).getNotification(4)).getContentText());
        notes.cancelAll();
        remind(context, daily, 10);
        // At 10:30 no reminder is posted.
        assertNull("between the reminder hours", shadowOf(notes).getNotification(4));

        notes.cancelAll();
        // Ten more days back makes twelve days away, and then no reminder is posted at all.
        away.add(Calendar.DAY_OF_MONTH, -10);
        PreferenceManager.setLastDate(away.getTimeInMillis());
        new NotifyUser().onReceive(context, daily);
        assertNull("twelve days away", shadowOf(notes).getNotification(4));

        new NotifyUser().onReceive(context, new Intent(daily).putExtra("for", JsonKeys.FOR_QUEST));
        // The quest extra posts under id 0 even when the absence reminder is withheld.
        assertNotNull(shadowOf(shadowOf(notes).getNotification(0)).getContentText());
    }
}
