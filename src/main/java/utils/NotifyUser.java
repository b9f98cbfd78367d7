/*
 * Receives broadcasts and posts reminder notifications. Without a "for" extra it counts the days
 * since the stored last date and posts a daily reminder only at set day gaps and set hours. With a
 * "for" extra naming one of two quest keys it posts a quest notification. Both paths need
 * notifications enabled in preferences and the app not in the foreground, and they read
 * PreferenceManager's static state, so the application's onCreate must have run.
 */
package utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lantafen.games.tunk.R;
import com.lantafen.games.tunk.Splash;

import java.util.Calendar;
import java.util.List;

public class NotifyUser extends BroadcastReceiver {
    /**
     * True when this package's process is the foreground one (an activity of it in front), not
     * when it only has a task in the background.
     */
    private static boolean isAppForeground(final Context context) {
        final Context appContext = context.getApplicationContext();
        boolean isForeground = false;

        final ActivityManager activityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processes.size(); i++) {
            // A process counts only if its name matches the package name ignoring case, which is
            // true of the app's main process.
            if (processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && processes.get(i).processName.equalsIgnoreCase(appContext.getPackageName().toString())) {
                isForeground = true;
                break;
            }
        }

        return isForeground;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The day of the month is compared below with the stored DATE.
        Calendar cal = Calendar.getInstance();
        final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        final int diffDays;

        final Calendar from = Calendar.getInstance();
        from.setTimeInMillis(System.currentTimeMillis());
        final Calendar to = Calendar.getInstance();
        long milliseconds=PreferenceManager.getLastDate();
        // from becomes the stored last date and to stays at the current time; with nothing stored,
        // from is the epoch, so the gap is far above 10.
        from.setTimeInMillis(milliseconds);
        // Copies, so the swap and the year stepping below leave from and to unchanged.
        Calendar fromDate = (Calendar) from.clone();
        Calendar toDate = (Calendar) to.clone();
        if (fromDate.get(Calendar.YEAR) == toDate.get(Calendar.YEAR)) {
            final int day1 = fromDate.get(Calendar.DAY_OF_YEAR);
            final int day2 = toDate.get(Calendar.DAY_OF_YEAR);

            // Within one year the gap is the difference in day of year, e.g. days 40 and 45 give
            // 5; the time of day is ignored.
            diffDays = Math.abs(day1 - day2);
        } else {
            // After this step fromDate holds the later year.
            if (toDate.get(Calendar.YEAR) > fromDate.get(Calendar.YEAR)) {
                final Calendar temp = fromDate;
                fromDate = toDate;
                toDate = temp;
            }

            int maxDayToYear1 = fromDate.get(Calendar.DAY_OF_YEAR);
            int minDayFromYear2 = toDate.get(Calendar.DAY_OF_YEAR);

            // Each year stepped back adds that year's length, e.g. day 3 of a year against day 360
            // of a 365-day year before it gives 3+365-360 = 8.
            while (fromDate.get(Calendar.YEAR) > toDate.get(Calendar.YEAR)) {
                fromDate.add(Calendar.YEAR, -1);
                maxDayToYear1 += fromDate.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            diffDays = maxDayToYear1 - minDayFromYear2;

        }
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.mipmap.ic_launcher, context.getResources().getString(R.string.daily_noti),
                System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        boolean notiOn=PreferenceManager.isNotificationEnabled();
        boolean isCollected=PreferenceManager.isDbCollectedToday();
        // The daily path stops when the app is in front, notifications are off, today's day of
        // month equals the stored DATE, or the gap is 11 days or more; the DATE check compares
        // only the day number, so the same number in another month also stops it.
        if (!intent.hasExtra("for") && (isAppForeground(context) || !notiOn || dayOfMonth == PreferenceManager.getDate() || diffDays >= 11)) {
            return;
        }
        // Only gaps of 1, 2, 5 or 10 days post; any other gap reaches the quest check, which needs
        // the "for" extra, so nothing is posted.
        if (!intent.hasExtra("for") && (diffDays == 1 || diffDays == 2 || diffDays == 5 ||
                diffDays == 10)) {
            Intent notificationIntent = new Intent(context, Splash.class);
            notificationIntent.putExtra("msg", context.getResources().getString(R.string.daily_noti));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 here and 2 in the quest path keep the two PendingIntents apart; newer
            // Android versions require a mutability flag.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            CharSequence contentTitle = context.getResources().getString(com.karumi.dexter.R.string.app_name);
            Notification.Builder builder = new Notification.Builder(context);
            Bitmap launcherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // The reminder is built and posted only during hours 13 and 21.
            if (hour == 13 || hour == 21) {

                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(contentTitle)
                        .setContentText(context.getResources().getString(R.string.daily_noti)).setContentIntent(pendingIntent);
            } else return;

            // getNotification is the older name for build on Notification.Builder; sound and
            // vibration are then added to the result.
            notification = builder.getNotification();
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;


            // The daily reminder uses id 4 and the quest notification uses id 0, so posting either
            // again replaces only its own earlier one.
            notificationManager.notify(4, notification);
            return;
        }
        // The quest path also needs the daily bonus collected today, meaning the stored DB_DATE
        // equals today's day of month.
        if (!isAppForeground(context) && notiOn && isCollected && intent.hasExtra("for")
                && (intent.getStringExtra("for").equals(JsonKeys.FOR_QUEST) || intent.getStringExtra("for").equals(JsonKeys.FOR_QUEST_ALT))) {

            Notification currentNotification = new Notification(R.mipmap.ic_launcher, context.getResources().getString(R.string.daily_noti),
                    System.currentTimeMillis());
            currentNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            Intent notificationIntent = new Intent(context, Splash.class);


            // Tells Splash that the launch came from the quest notification.
            notificationIntent.putExtra("msg", "Quest");
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE);
			CharSequence contentTitle = context.getResources().getString(com.karumi.dexter.R.string.app_name);
            Notification.Builder builder = new Notification.Builder(context);
			cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
				Bitmap launcherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(contentTitle)
                    .setContentText(context.getResources().getString(R.string.menu_quest_noti)).setContentIntent(pendingIntent);
            Notification questNotification = builder.getNotification();
            questNotification.defaults |= Notification.DEFAULT_SOUND;
            questNotification.defaults |= Notification.DEFAULT_VIBRATE;
            notificationManager.notify(0, questNotification);

        }

    }
}
