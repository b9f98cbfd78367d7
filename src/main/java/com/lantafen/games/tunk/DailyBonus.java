/*
 * Shows a five-day streak of chip rewards and credits today's reward. onCreate restores the streak
 * from PreferenceManager, resets it after a missed day, picks today's reward and draws the tiles
 * through updateDayViews. A collect click advances the index with wraparound, saves chips and
 * dates, notifies AccountUpdater and Dashboard.handler, then closes. A what 999999 message on the
 * static handler runs finishCollect, which does the same with twice the reward.
 */
package com.lantafen.games.tunk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.PreferenceManager;

public class DailyBonus extends BaseActivity implements View.OnClickListener {
    /**
     * The only message code handleCollectMessage acts on.
     */
    private static final int COLLECT_MESSAGE_WHAT = 999999;
    /**
     * Static, so every instance shares it and each onCreate replaces it; both collect paths post
     * their delayed steps on it.
     */
    private static Handler handler;
    private AppConfig settings;
    private TextView titleText;
    private ImageView collectButton;
    private TextView collectDailyText;
    private TextView chipsDailyText;
    private int dayOfMonth;
    private int currentDay;
    private int todayIndex;
    private Animation coinAnimation;
    private AccountUpdater account;
    private SoundEffects soundEffects;
    /**
     * Reward per streak day; its length fixes dayCount and the size of every per-day view array
     * below.
     */
    private Integer[] rewardAmounts = {100, 250, 500, 1000, 1500};
    private ImageView[] dayFrames = new ImageView[rewardAmounts.length];
    private TextView[] todayLabels = new TextView[rewardAmounts.length];
    private TextView[] chipsLabels = new TextView[rewardAmounts.length];
    private ImageView[] chipsImages = new ImageView[rewardAmounts.length];
    private ImageView[] tagImages = new ImageView[rewardAmounts.length];
    private ImageView[] chipsDailyImages = new ImageView[rewardAmounts.length];
    private Timer timer = new Timer();
    private int dayCount = rewardAmounts.length;
    /**
     * Last accepted click time from SystemClock.elapsedRealtime, for the 2000 ms debounce in
     * onClick.
     */
    private long lastClickTime = 0;
    /**
     * Set once in onCreate from rewardAmounts; finishCollect credits twice this value.
     */
    private long currentReward = 0;

    /**
     * Draws days 0 through currentDay: earlier days become dimmed, disabled and Collected, today
     * is animated and tagged, and the next day is labelled tomorrow. Example: currentDay 2 gives
     * Collected on 0 and 1, today on 2, tomorrow on 3, and leaves day 4 as onCreate set it.
     */
    private void updateDayViews() {
        try {
            chipsDailyText.setText(String.valueOf(rewardAmounts[todayIndex]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i <= currentDay; i++) {
            if (i == todayIndex) {
                todayLabels[i].setVisibility(View.VISIBLE);
                todayLabels[i].setText(R.string.today);

                if (i == dayCount - 1) {
                    // On the last day, i = 4, tomorrow wraps to day 0 and overwrites the Collected
                    // text written there earlier in this loop.
                    todayLabels[0].setVisibility(View.VISIBLE);
                    todayLabels[0].setText(R.string.tomorrow);
                } else {
                    todayLabels[i + 1].setVisibility(View.VISIBLE);
                    todayLabels[i + 1].setText(R.string.tomorrow);
                }

                chipsImages[i].startAnimation(coinAnimation);
                tagImages[i].setVisibility(View.VISIBLE);
                chipsDailyImages[i].setBackgroundResource(R.drawable.coin_icon);

                if (i == 0 || i == dayCount - 1) {
                    dayFrames[i].setBackgroundResource(R.drawable.store_daily);
                } else {
                    dayFrames[i].setBackgroundResource(R.drawable.store_daily);
                }
            } else {
                todayLabels[i].setVisibility(View.VISIBLE);
                todayLabels[i].setText("Collected");
                dayFrames[i].setEnabled(false);
                dayFrames[i].setAlpha(0.5f);
                chipsDailyImages[i].setBackgroundResource(R.drawable.coin_icon);
                dayFrames[i].setBackgroundResource(R.drawable.store_daily);
            }
        }
    }

    /**
     * As a Handler.Callback, returning false lets the Handler's own handleMessage run too;
     * finishCollect is deferred 50 ms on the same handler.
     */
    private boolean handleCollectMessage(Message message) {
        if (message.what == COLLECT_MESSAGE_WHAT) {
            handler.postDelayed(() -> finishCollect(), 50);
        }
        return false;
    }

    // Collects the doubled reward for today.
    private void finishCollect() {
        // Index wraps past the last day: 4 becomes 5, then 0.
        settings.bonusDayIndex = settings.bonusDayIndex + 1;

        if (settings.bonusDayIndex > dayCount - 1) {
            settings.bonusDayIndex = 0;
        }

        PreferenceManager.setDailyBonusIndex(settings.bonusDayIndex);
        // The long shift doubles the reward, e.g. 500 adds 1000 to the chip count read fresh from
        // PreferenceManager.
        settings.chips = PreferenceManager.getChips() + (currentReward << 1);
        PreferenceManager.setChips(settings.chips);
        // The next onCreate compares this day of year with its own to keep or reset the streak.
        PreferenceManager.setLastBonusDay(settings.dayOfYear);
        // The cast binds before the shift, so the int is doubled: 1500 sends 3000.
        account.addChips(PreferenceManager.getPlayerId(), (int) currentReward << 1, true);
        PreferenceManager.setDailyBonusCollected(true);
        PreferenceManager.setBonusDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceManager.setDailyProgress(0L);

        if (Dashboard.handler != null) {
            Message msg = new Message();
            msg.what = 7777;
            // arg1 carries the credited amount; obj is true only when currentDay is 1 or 3 and
            // isPromptShown is false, otherwise null.
            msg.arg1 = (int) currentReward << 1;

            if ((currentDay == 1 || currentDay == 3) && !PreferenceManager.isPromptShown()) {
                msg.obj = true;
            }

            Dashboard.handler.sendMessage(msg);
        }

        // The screen stays one more second before DailyBonusFinishRunnable receives this activity.
        handler.postDelayed(new DailyBonusFinishRunnable(this), 1000);
    }

    private void closeWithAnimation() {
        overridePendingTransition(R.anim.none, R.anim.left_to_right_anim);
        finish();
    }

    /**
     * Empty and without super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // A second tap within 2000 ms is dropped and credits nothing; elapsedRealtime is
        // unaffected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (view == collectButton) {
            // Same wraparound as finishCollect: index 4 becomes 0.
            settings.bonusDayIndex = settings.bonusDayIndex + 1;

            if (settings.bonusDayIndex > dayCount - 1) {
                settings.bonusDayIndex = 0;
            }

            PreferenceManager.setDailyBonusIndex(settings.bonusDayIndex);
            // Credits the single reward, then records today's day of year and day of month for the
            // next streak check.
            settings.chips = PreferenceManager.getChips() + currentReward;
            PreferenceManager.setChips(settings.chips);
            PreferenceManager.setLastBonusDay(settings.dayOfYear);
            account.addChips(PreferenceManager.getPlayerId(), currentReward, true);
            PreferenceManager.setDailyBonusCollected(true);
            PreferenceManager.setBonusDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            PreferenceManager.setDailyProgress(0L);
            // Scheduled before the Dashboard message below but runs a second later, after that
            // message is sent.
            handler.postDelayed(() -> closeWithAnimation(), 1000);

            if (Dashboard.handler != null) {
                Message msg = new Message();
                msg.what = 7777;
                msg.arg1 = (int) currentReward;

                if ((currentDay == 1 || currentDay == 3) && !PreferenceManager.isPromptShown()) {
                    msg.obj = true;
                }

                Dashboard.handler.sendMessage(msg);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailybonus);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        soundEffects = SoundEffects.getInstance(getApplicationContext());
        settings = AppConfig.getInstance();
        settings.primarySetting = PreferenceManager.getPrimarySetting();
        settings.secondarySetting = PreferenceManager.getSecondarySetting();
        account = new AccountUpdater(getApplicationContext());
        coinAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        titleText = (TextView) findViewById(R.id.text_title);
        collectDailyText = (TextView) findViewById(R.id.text_collectdaily);
        chipsDailyText = (TextView) findViewById(R.id.text_chipsdaily);
        collectButton = (ImageView) findViewById(R.id.frame_regularcollect);

        // Views are found by resource name, e.g. i = 0 finds frame_day1 and text_today1; a missing
        // name makes getIdentifier return 0 and findViewById return null.
        for (int i = 0; i < rewardAmounts.length; i++) {
            dayFrames[i] = (ImageView) findViewById(getResources().getIdentifier("frame_day" + (i + 1), "id", getPackageName()));
            todayLabels[i] = (TextView) findViewById(getResources().getIdentifier("text_today" + (i + 1), "id", getPackageName()));
            chipsLabels[i] = (TextView) findViewById(getResources().getIdentifier("text_chips" + (i + 1), "id", getPackageName()));
            chipsImages[i] = (ImageView) findViewById(getResources().getIdentifier("image_chips" + (i + 1), "id", getPackageName()));
            tagImages[i] = (ImageView) findViewById(getResources().getIdentifier("image_tag" + (i + 1), "id", getPackageName()));
            chipsDailyImages[i] = (ImageView) findViewById(getResources().getIdentifier("image_chipsdaily" + (i + 1), "id", getPackageName()));
            chipsLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleText(25));
            chipsLabels[i].setTypeface(AppConfig.typeface, Typeface.BOLD);
            chipsLabels[i].setText("" + rewardAmounts[i]);
            todayLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleText(25));
            todayLabels[i].setTypeface(AppConfig.typeface, Typeface.BOLD_ITALIC);
            // Hidden here; updateDayViews shows only today's tag.
            tagImages[i].setVisibility(View.GONE);
        }

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleText(45));
        titleText.setTypeface(AppConfig.typeface, Typeface.BOLD);
        chipsDailyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleText(30));
        chipsDailyText.setTypeface(AppConfig.typeface, Typeface.BOLD);
        collectDailyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scaleText(43));
        collectDailyText.setTypeface(AppConfig.typeface, Typeface.BOLD);
        collectButton.setOnClickListener(this);
        // Rebinds the shared static handler to this instance's callback.
        handler = new Handler(message -> handleCollectMessage(message));

        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Kept on the shared AppConfig so both collect paths save it as the last bonus day.
        settings.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        int lastBonusDay = PreferenceManager.getLastBonusDay();
        settings.bonusDayIndex = PreferenceManager.getDailyBonusIndex();

        // Reset the streak unless the last bonus was collected yesterday, also across a year boundary.
        if ((lastBonusDay != 0) &&
                (settings.dayOfYear - lastBonusDay != 1) &&
                !(settings.dayOfYear == 1 && lastBonusDay == 365) &&
                !(settings.dayOfYear == 1 && lastBonusDay == 366)) {
            // Example: a last bonus on day 100 keeps the index on day 101 but resets it on day 100
            // or 102; a stored 0 never resets.
            settings.bonusDayIndex = 0;
            PreferenceManager.setDailyBonusIndex(settings.bonusDayIndex);
        }

        // Read separately from the index checked above.
        currentDay = PreferenceManager.getDailyBonusDay();

        // An out-of-range day restarts at 0 and also resets the stored index; the stored day is
        // not rewritten here.
        if (currentDay >= dayCount) {
            currentDay = 0;
            PreferenceManager.setDailyBonusIndex(currentDay);
            settings.bonusDayIndex = currentDay;
        }

        todayIndex = currentDay;
        // Example: currentDay 3 gives 1000 chips.
        currentReward = rewardAmounts[todayIndex % 5];
        updateDayViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        com.lantafen.games.DebugLog.log(">>> Ondestroy Call >>>");

        for (int i = 0; i < rewardAmounts.length; i++) {
            // Resource id 0 clears each background, releasing the drawables these views held.
            dayFrames[i].setBackgroundResource(0);
            chipsDailyImages[i].setBackgroundResource(0);
            tagImages[i].setBackgroundResource(0);
            chipsImages[i].setBackgroundResource(0);
        }

        collectButton.setBackgroundResource(0);

        if (timer != null) {
            timer.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Saves nothing; onCreate rebuilds all state from PreferenceManager and AppConfig.
     */
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
