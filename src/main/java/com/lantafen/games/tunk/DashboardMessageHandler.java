/*
 * Handles messages posted to the dashboard, dispatching on message.what to navigation, sound,
 * chip-balance, rating and daily-reward actions. Each code is tested by its own if, and what holds
 * a single value, so one message runs at most one branch. The callback always returns false.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import utils.PreferenceManager;

final class DashboardMessageHandler implements Handler.Callback {

    final Dashboard dashboard;

    DashboardMessageHandler(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        // Code 1007 first brings the Dashboard to the front, then starts Playingtwo with
        // message.obj as its DATA string extra. obj must be non-null here, because toString is
        // called on it.
        if (message.what == 1007) {
            Intent intent = new Intent(dashboard.getApplicationContext(), Dashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            dashboard.startActivity(intent);
            dashboard.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            Intent playingIntent = new Intent(dashboard.getApplicationContext(), Playingtwo.class);
            playingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            playingIntent.putExtra("DATA", message.obj.toString());
            // Start activity
            dashboard.startActivity(playingIntent);
            dashboard.overridePendingTransition(R.anim.actanim, R.anim.none);

        }
        if (message.what == 23395) {
            PreferenceManager.setMusicEnabled(Boolean.FALSE);
            // Code 23395 turns music off in preferences. After 300 ms it runs HintAnimationStarter
            // on a new Handler bound to the current thread's looper.
            new Handler().postDelayed(new HintAnimationStarter(this), 300);
        }
        if (message.what == 8888) {
            // Code 8888 refreshes the dashboard only when the stored lost value equals 8.
            if (PreferenceManager.getLost() == 8) {
                dashboard.refreshDashboard(true);
            }

        }
        if (message.what == 1065) {
            String text = dashboard.getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table);
            dashboard.showOutOfChipsDialog(text);
        }
        if (message.what == 1043) {
            // Code 1043 reloads the chip count from preferences. Counts below 1,000,000 are shown
            // in full; 1,000,000 and above are abbreviated. It then uploads user data and shows
            // arg2 as the bought amount.
            long chipAmount = message.arg2;
            dashboard.settings.chips = PreferenceManager.getChips();
            if (dashboard.settings.chips < 1000000) {
                dashboard.chipsText.setText(dashboard.settings.numberFormat.format(dashboard.settings.chips));
            } else {
                dashboard.chipsText.setText(dashboard.settings.formatAbbreviated(dashboard.settings.chips));
            }
            Dashboard.uploadUserData();
            String buyAmount = String.valueOf(chipAmount);
            dashboard.showMessage(buyAmount);
        }
        if (message.what == 8000) {
            // Code 8000 shows the rate dialog unless preferences record that it was already shown.
            if (!PreferenceManager.isRateUsShown()) {
                dashboard.showRateDialog();
            }
        }
        if (message.what == 7777) {
            // Code 7777 with a non-null obj queues an 8000 message through the static handler, so
            // the rate check runs only after this branch finishes. The chips text update, the
            // reward alert built from arg1 and the device-id fetch run whether or not obj is set.
            if (message.obj != null) {
                if (Dashboard.handler != null) {
                    Message rateUs = new Message();
                    rateUs.what = 8000;
                    Dashboard.handler.sendMessage(rateUs);
                }
            }
            dashboard.updateChipsText();
            String chipAmount = String.valueOf(message.arg1);
            dashboard.showAlert(false,
                    "You Have Collect " + chipAmount + " Chips. Come Back Tomorrow For More..!",
                    "Daily Reward",
                    "OK"
            );

            (dashboard.new DeviceIdFetchTask()).execute(new String[0]);
        }
        return false;
    }
}
