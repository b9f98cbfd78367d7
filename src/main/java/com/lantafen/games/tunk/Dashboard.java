package com.lantafen.games.tunk;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.BillingHelper;
import com.billing.util.listener.InventoryListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import utils.AppConfig;
import utils.JsonKeys;
import utils.MessageCodes;
import utils.NotifyUser;
import utils.PreferenceManager;

/** The menu: it opens the tables, the daily bonus, the store, the profile and the tutorial. */
public class Dashboard extends BaseActivity implements View.OnClickListener {
    /** Made on the main looper in onCreate; the other screens message the menu through it. */
    public static Handler handler;
    /** Cleared by Store when it closes. */
    static boolean returnedFromStore;
    /** The Play Games client; the user's data is saved in its snapshot 0. */
    static com.google.android.gms.common.api.GoogleApiClient apiClient;
    static Context appContext;
    /** The cover image of the saved snapshot: the user's picture. */
    static Bitmap avatarBitmap;
    /** The menu on screen, for the static calls of other screens. */
    private static Dashboard current;
    /** Reminders (NotifyUser) go off at these hours; it posts the daily one only then. */
    private static final int[] REMINDER_HOURS = {13, 21};

    SoundEffects soundEffects;
    AppConfig settings;
    DisplayUtil displayUtil;
    LoadingDialog loadingDialog;
    View hintArrow;
    TextView chipsText;
    View playNowButton, tablesButton;
    Dialog dialog;
    Dialog alertDialog;
    Dialog messageDialog;
    byte[] savedBytes;
    /** A load of the saved data waits until the client is online (DashboardTicker). */
    boolean pendingReload;

    // Billing: the package (it also takes the ads off), bought from the menu; restore reads the owned purchases.
    BillingHelper billingHelper;
    IInAppBillingService billingService;
    ServiceConnection billingConnection;
    /** productSkus[0] is the package; the two biggest chip packs (Store) take the ads off too. */
    String[] productSkus = {"tunkcardgamepackage"};
    String[] adRemoveSkus = {"tunkcardgame4", "tunkcardgame3"};
    /** The package's price (priceText) is looked up for these. */
    String[] priceSkus = {"tunkcardgamepackage"};
    String developerPayload = "";
    String priceText;
    Bundle skuDetails;
    /** The helper's inventory, purchase and consume listeners, under the names their users give them. */
    InventoryListener purchaseListener = new InventoryQueryListener(this);
    BillingHelper.PurchaseListener purchasePayload = new DashboardPurchaseListener(this);
    BillingHelper.OnConsumeFinishedListener consumeListener = new DiscardConsumeListener(this);

    /** A load of the saved data runs; the daily bonus waits for it. */
    private boolean loading;
    /** The menu is in front; false as soon as it opens another screen. */
    private boolean inFront;
    /** PrivateTable's "opentype" of the last Play Now: 0 opens Playing, 2 Playing2. */
    private int playNowType;
    private Handler ownHandler;
    private ImageView avatarView;
    private TextView nameText;
    private View profileButton, storeButton, dailyButton, howToPlayButton, onlineButton, banner;
    private RadioButton twoPlayers, noKnock;

    /** Runs DashboardTicker every half second while the menu lives. */
    private final Runnable ticker = new Runnable() {
        private final DashboardTicker tick = new DashboardTicker(Dashboard.this);

        @Override
        public void run() {
            tick.run();
            ownHandler.postDelayed(this, 500);
        }
    };

    private final Runnable bannerHider = () -> banner.setVisibility(View.GONE);

    /** DashboardMessageHandler answers first; it returns false, so the codes it leaves come here. */
    private final class MenuHandler extends Handler {
        MenuHandler() {
            super(Looper.getMainLooper(), new DashboardMessageHandler(Dashboard.this));
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111111 || msg.what == MessageCodes.NO_KNOCK_BOOT_CHOSEN) {
                startPlayNow(msg.what == MessageCodes.NO_KNOCK_BOOT_CHOSEN);
            } else if (msg.what == 777 || msg.what == 1165) {
                // A game or its result screen closed: its chips are shown.
                updateChipsText();
            } else if (msg.what == 7777) {
                scheduleQuestReminders();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        current = this;
        appContext = getApplicationContext();
        settings = AppConfig.getInstance();
        soundEffects = SoundEffects.getInstance(appContext);
        displayUtil = new DisplayUtil(getResources().getDisplayMetrics().density);
        loadingDialog = new LoadingDialog();
        ownHandler = new MenuHandler();
        handler = ownHandler;

        profileButton = findViewById(R.id.menu_profile);
        avatarView = findViewById(R.id.menu_avatar);
        nameText = findViewById(R.id.menu_name);
        chipsText = findViewById(R.id.menu_chips);
        storeButton = findViewById(R.id.menu_store);
        dailyButton = findViewById(R.id.menu_daily);
        hintArrow = findViewById(R.id.menu_hint);
        playNowButton = findViewById(R.id.menu_play_now);
        tablesButton = findViewById(R.id.menu_tables);
        twoPlayers = findViewById(R.id.menu_players2);
        noKnock = findViewById(R.id.menu_noknock);
        howToPlayButton = findViewById(R.id.menu_howtoplay);
        onlineButton = findViewById(R.id.menu_online);
        banner = findViewById(R.id.menu_banner);
        for (View button : new View[]{profileButton, storeButton, dailyButton, playNowButton, tablesButton,
                howToPlayButton, onlineButton}) {
            button.setOnClickListener(this);
        }
        for (int id : new int[]{R.id.menu_name, R.id.menu_chips, R.id.menu_store, R.id.menu_daily,
                R.id.menu_play_now, R.id.menu_tables, R.id.menu_howtoplay, R.id.menu_online}) {
            ((TextView) findViewById(id)).setTypeface(AppConfig.typeface);
        }
        refreshDashboard(true);
        scheduleReminders();

        apiClient = new com.google.android.gms.common.api.GoogleApiClient(appContext);
        apiClient.connect();
        // Until the saved data was loaded once on this device (getMusicEnabled), it is loaded now.
        if (PreferenceManager.getMusicEnabled()) {
            loading = true;
            if (apiClient.isConnected()) {
                handler.post(new DashboardSignedInTask(this, getString(R.string.menu_signed_in),
                        getString(R.string.menu_signed_in_text), avatarBitmap));
            } else {
                pendingReload = true;
            }
        }
        ownHandler.postDelayed(ticker, 500);

        billingHelper = new BillingHelper(this, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuktTVvXrvvfer71pepWI1ZLiJ5eEY1F7v0vXb1+iHHekd25f0YN4Y0yF2C0Rxon7DvuXASRDjIlRZdS6hvgWnWzgBPcDG6vcIc4yjddE1mEaPWWKpBY0uFzySEaD8461qrzeApbugE0GhsahZQl1kF5t9X/T+sVfex6ki3g2nG4V3biYnnwxb2022r6chzTuISwWdEhz0FQWjzedLQSwVrRfkEWZjnu++/t5L9ITdTNRbdeLbxFqiASBRIa10mrlkNbCcLCy6Kn38pVVbIuqPlzQQBdW3J7IYjZA1XESVKrzDymZ7vnZD+gyR9RfqxMNW7nEvKm/ChTAKR7w2H1BLQIDAQAB");
        billingHelper.startSetup(new DashboardBillingSetupListener(this));
        new BillingBindTask(this).execute();
        findViewById(R.id.menu_buy_package).setOnClickListener(new DashboardBuyClickListener(this));
        findViewById(R.id.menu_remove_ads).setOnClickListener(new DashboardPurchaseClickListener(this));
        findViewById(R.id.menu_restore).setOnClickListener(v -> {
            soundEffects.playButtonClick();
            try {
                billingHelper.a(purchaseListener);
            } catch (IllegalStateException ex) {
                showError("Problem setting up In-App Billing");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        inFront = true;
        refreshDashboard(true);
        if (settings.playAgain) Playingtwo.joinTable();
        // Chips change in the games, the store and the bonus: the cloud save follows once it was loaded.
        if (!loading && !PreferenceManager.getMusicEnabled()) {
            uploadUserData();
        }
        checkDailyBonus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ownHandler.removeCallbacks(ticker);
        ownHandler.removeCallbacks(bannerHider);
        loadingDialog.dismissDialog();
        for (Dialog shown : new Dialog[]{dialog, alertDialog, messageDialog}) {
            if (shown != null && shown.isShowing()) shown.dismiss();
        }
        if (handler == ownHandler) handler = null;
        if (current == this) current = null;
        billingHelper.dispose();
        if (billingConnection != null) unbindService(billingConnection);
    }

    /** Back asks before the game is left. */
    @Override
    public void onBackPressed() {
        dismissIfShowing(dialog);
        dialog = alertLayoutDialog(getString(R.string.menu_exit_title), getString(R.string.menu_exit_text),
                getString(R.string.menu_yes), getString(R.string.No));
        dialog.findViewById(R.id.dialog_btn1).setOnClickListener(new DashboardExitListener(this));
        dialog.findViewById(R.id.dialog_btn2).setOnClickListener(new DashboardDismissListener(this));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardDismissClick(this));
        showDialog(dialog);
    }

    @Override
    public void onClick(View v) {
        soundEffects.playButtonClick();
        if (v == playNowButton) {
            openPlayNow();
        } else if (v == tablesButton) {
            Intent tables = new Intent(this, Tables.class);
            tables.putExtra("opentype", twoPlayers.isChecked() ? 1 : 0);
            openScreen(tables);
        } else if (v == storeButton) {
            openScreen(new Intent(this, Store.class));
        } else if (v == dailyButton) {
            if (PreferenceManager.isDbCollectedToday()) {
                showAlert(false, "You have collected today's bonus. Come back tomorrow for more!",
                        getString(R.string.menu_daily_bonus), "OK");
            } else {
                openScreen(new Intent(this, DailyBonus.class));
            }
        } else if (v == profileButton) {
            Intent profile = new Intent(this, Profile.class);
            profile.putExtra("FromDashboard", true);
            openScreen(profile);
        } else if (v == howToPlayButton) {
            openHowToPlay();
        } else if (v == onlineButton) {
            Playingtwo.joinTable();
        }
    }

    /** PrivateTable lists the boots; without "PlayNowSetting" it picks a knock boot, with false a no-knock one. */
    private void openPlayNow() {
        playNowType = twoPlayers.isChecked() ? 2 : 0;
        Intent privateTable = new Intent(this, PrivateTable.class);
        privateTable.putExtra("opentype", playNowType);
        privateTable.putExtra("open", true);
        if (noKnock.isChecked()) {
            privateTable.putExtra("PlayNowSetting", false);
        }
        openScreen(privateTable);
    }

    /**
     * The boot chosen in PrivateTable (AppConfig.currentBoot) becomes the game's bet, as Tables does
     * with a table's bet; it needs twice the boot in chips, or the out-of-chips dialog (1065) opens.
     */
    private void startPlayNow(boolean noKnockBoot) {
        settings.chips = PreferenceManager.getChips();
        if (settings.chips < settings.currentBoot * 2) {
            ownHandler.sendEmptyMessage(1065);
            return;
        }
        settings.tableBet = settings.currentBoot;
        settings.currentBet = settings.currentBoot;
        // Not 1: the games take the Play Now bet levels.
        PreferenceManager.setTypeGame(0);
        Intent game = new Intent(getApplicationContext(), playNowType == 0 ? Playing.class : Playing2.class);
        game.putExtra("Type", noKnockBoot ? 1 : 0);
        openScreen(game);
    }

    private void openScreen(Intent intent) {
        inFront = false;
        startActivity(intent);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    void openHowToPlay() {
        openScreen(new Intent(this, Howtoplay.class));
    }

    /** Today's bonus opens by itself once the saved data is loaded, while the menu is in front. */
    private void checkDailyBonus() {
        if (inFront && !loading && !PreferenceManager.isDbCollectedToday()) {
            openScreen(new Intent(this, DailyBonus.class));
        }
    }

    void updateChipsText() {
        settings.chips = PreferenceManager.getChips();
        if (settings.chips < 1000000) {
            chipsText.setText(settings.numberFormat.format(settings.chips));
        } else {
            chipsText.setText(settings.formatAbbreviated(settings.chips));
        }
    }

    /** After a purchase (Store). */
    static void updateChips() {
        if (current != null) current.updateChipsText();
    }

    /** Shows the chips again, and with withProfile the user's name and picture. */
    void refreshDashboard(boolean withProfile) {
        updateChipsText();
        if (withProfile) {
            nameText.setText(PreferenceManager.getUserName());
            avatarBitmap = userPicture();
            avatarView.setImageBitmap(avatarBitmap);
        }
    }

    /** The user's picture as Profile keeps it: the photo (its file, else its base64 copy), else the stock avatar. */
    private Bitmap userPicture() {
        Bitmap picture = null;
        try {
            if (!PreferenceManager.getAvatarPic()) {
                String path = PreferenceManager.getPickPath();
                if (path.length() > 0 && new File(path).exists()) picture = BitmapFactory.decodeFile(path);
                byte[] bytes = Base64.decode(PreferenceManager.getUserPictureBase64(), Base64.DEFAULT);
                if (picture == null && bytes.length > 0) picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            if (picture == null) picture = BitmapFactory.decodeResource(getResources(), PreferenceManager.getProfilePic());
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        return picture != null ? picture : BitmapFactory.decodeResource(getResources(), R.drawable.menew);
    }

    // ---- Dialogs ----

    /** A dialog of the alert layout; without a second button only the first shows. */
    private Dialog alertLayoutDialog(String title, String message, String button1, String button2) {
        Dialog alert = new Dialog(this, R.style.Theme_Transparent);
        alert.setContentView(R.layout.alert);
        TextView titleText = alert.findViewById(R.id.dialog_title);
        TextView messageText = alert.findViewById(R.id.dialog_message);
        TextView first = alert.findViewById(R.id.dialog_btn1);
        TextView second = alert.findViewById(R.id.dialog_btn2);
        for (TextView text : new TextView[]{titleText, messageText, first, second}) {
            text.setTypeface(AppConfig.typeface);
        }
        titleText.setText(title);
        messageText.setText(message);
        first.setText(button1);
        if (button2 != null) {
            second.setText(button2);
        } else {
            second.setVisibility(View.GONE);
        }
        return alert;
    }

    private void showDialog(Dialog shown) {
        if (!isFinishing()) AppConfig.showDialog(shown, this);
    }

    private static void dismissIfShowing(Dialog shown) {
        if (shown != null && shown.isShowing()) shown.dismiss();
    }

    /** An alert with one button ("Daily Reward", "No Internet Available", ...); cancelable by Back or not. */
    void showAlert(boolean cancelable, String message, String title, String button) {
        dismissIfShowing(alertDialog);
        alertDialog = alertLayoutDialog(title, message, button, null);
        alertDialog.setCancelable(cancelable);
        alertDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new DashboardAlertDismissClick(this));
        alertDialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardAlertDismissClick(this));
        showDialog(alertDialog);
    }

    /** A billing error. */
    void showError(String message) {
        showAlert(false, message, "Error", "OK");
    }

    /** A message; Play Now and Tables stay off until its OK (DashboardMessageOkListener). */
    void showMessage(String message) {
        dismissIfShowing(messageDialog);
        messageDialog = alertLayoutDialog("Tunk", message, "OK", null);
        messageDialog.setCancelable(false);
        messageDialog.findViewById(R.id.dialog_btn1).setOnClickListener(new DashboardMessageOkListener(this));
        messageDialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardMessageOkListener(this));
        playNowButton.setEnabled(false);
        tablesButton.setEnabled(false);
        showDialog(messageDialog);
    }

    /** Out of chips: "Buy Chips" opens the store. */
    void showOutOfChipsDialog(String message) {
        dismissIfShowing(dialog);
        dialog = alertLayoutDialog("Out Of Chips", message, "Buy Chips", null);
        dialog.findViewById(R.id.dialog_btn1).setOnClickListener(v -> {
            soundEffects.playButtonClick();
            dialog.dismiss();
            openScreen(new Intent(this, Store.class));
        });
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DashboardDismissClick(this));
        showDialog(dialog);
    }

    /** The rate-us prompt (code 8000): "Rate Now" opens the store page and it is not asked again. */
    void showRateDialog() {
        dismissIfShowing(dialog);
        dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.rateus);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        TextView title = dialog.findViewById(R.id.activity_table_title);
        TextView message = dialog.findViewById(R.id.dialog_message);
        Button rate = dialog.findViewById(R.id.okk);
        Button later = dialog.findViewById(R.id.close);
        for (TextView text : new TextView[]{title, message, rate, later}) {
            text.setTypeface(AppConfig.typeface);
        }
        title.setText(R.string.menu_rate_title);
        message.setText(R.string.menu_rate_text);
        rate.setOnClickListener(v -> {
            soundEffects.playButtonClick();
            PreferenceManager.setRateUsShown(true);
            dialog.dismiss();
            openStorePage();
        });
        later.setOnClickListener(new DashboardRateLaterListener(this));
        showDialog(dialog);
    }

    private void openStorePage() {
        inFront = false;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /** A short notice at the top of the menu (the sign-in), gone after three seconds. */
    void showUpdate(String title, String message, Bitmap image) {
        ((TextView) findViewById(R.id.menu_banner_title)).setText(title);
        ((TextView) findViewById(R.id.menu_banner_text)).setText(message);
        ImageView picture = findViewById(R.id.menu_banner_image);
        if (image != null) {
            picture.setImageBitmap(image);
        } else {
            picture.setImageResource(R.drawable.menew);
        }
        banner.setVisibility(View.VISIBLE);
        ownHandler.removeCallbacks(bannerHider);
        ownHandler.postDelayed(bannerHider, 3000);
    }

    // ---- Cloud save (Play Games snapshot 0) ----

    static String snapshotId(int slot) {
        return "tunk_user_" + slot;
    }

    /** Saves the user's name, id, chips and picture in snapshot 0, its cover image the user's picture. */
    static void uploadUserData() {
        if (apiClient == null) return;
        JSONObject data = new JSONObject();
        try {
            data.put(JsonKeys.USER_ID, PreferenceManager.getPlayerId());
            data.put(JsonKeys.USER_NAME, PreferenceManager.getUserName());
            data.put(JsonKeys.CHIPS, PreferenceManager.getChips());
            data.put("pick", PreferenceManager.getPick());
            data.put("profilepic", PreferenceManager.getProfilePic());
            data.put("avatarPic", PreferenceManager.getAvatarPic());
            data.put("picture", PreferenceManager.getUserPictureBase64());
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
        new UploadUserDataTask(snapshotId(0), data.toString().getBytes(StandardCharsets.UTF_8)).execute();
    }

    void loadUserData(boolean retry) {
        pendingReload = false;
        loading = true;
        runOnUiThread(new DashboardLoadingTask(this, getString(R.string.menu_loading)));
        new LoadSavedDataTask(this, retry).execute();
    }

    /** Ends a load (from any thread): the loading dialog goes and the daily bonus may open. */
    static void setLoadingState(final Dashboard dashboard, final boolean loaded) {
        dashboard.runOnUiThread(() -> dashboard.finishLoading(loaded));
    }

    private void finishLoading(boolean loaded) {
        if (!loading || !loaded) return;
        loading = false;
        // Signed in, the data counts as loaded (code 23395) and the hint points at Play Now.
        new DashboardNotifyTask(this, apiClient.isConnected()).run();
        checkDailyBonus();
    }

    /** A conflict (4004) keeps the snapshot as opened: this device is the only writer. */
    static com.google.android.gms.games.snapshot.Snapshot resolveSnapshot(com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult result, int attempt) {
        return result.getSnapshot();
    }

    static Bitmap downloadBitmap(String url) throws IOException {
        if (url == null) return null;
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Puts the saved data (the snapshot's text) back in place; title is only for restoreSavedData. */
    static void applySavedData(Dashboard dashboard, String savedData, String title, Bitmap image) {
        try {
            JSONObject data = new JSONObject(savedData);
            PreferenceManager.setUserId(data.getString(JsonKeys.USER_ID));
            PreferenceManager.setUserName(data.getString(JsonKeys.USER_NAME));
            PreferenceManager.setChips(data.getLong(JsonKeys.CHIPS));
            PreferenceManager.setPick(data.optInt("pick"));
            PreferenceManager.setProfilePic(data.optInt("profilepic", R.drawable.menew));
            PreferenceManager.setAvatarPic(data.optBoolean("avatarPic", true));
            PreferenceManager.setUserPictureBase64(data.optString("picture"));
            PreferenceManager.setPickPath("");
            byte[] photo = Base64.decode(data.optString("picture"), Base64.DEFAULT);
            if (!data.optBoolean("avatarPic", true) && photo.length > 0) {
                // The photo's file, where Profile keeps it.
                File file = new File(dashboard.getFilesDir(), "profile.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(photo);
                }
                PreferenceManager.setPickPath(file.getPath());
            }
        } catch (JSONException | IOException ex) {
            ex.printStackTrace();
        }
        dashboard.refreshDashboard(true);
        if (image != null) avatarBitmap = image;
    }

    /** Puts the saved data back and tells the user, with the saved picture. */
    static void restoreSavedData(Dashboard dashboard, String savedData, String title, Bitmap image) {
        applySavedData(dashboard, savedData, title, image);
        if (dashboard.isFinishing()) return;
        AlertDialog.Builder restored = new AlertDialog.Builder(dashboard)
                .setTitle(title != null ? title : dashboard.getString(R.string.menu_restored_title))
                .setMessage("Your saved game is back, " + PreferenceManager.getUserName() + ": "
                        + dashboard.settings.numberFormat.format(PreferenceManager.getChips()) + " chips.")
                .setPositiveButton("OK", new DashboardDialogOkListener(dashboard));
        if (image != null) restored.setIcon(new BitmapDrawable(dashboard.getResources(), image));
        restored.show();
    }

    // ---- Reminders (NotifyUser) ----

    /** Stores this visit (DATE, ldate) and sets the daily reminder; NotifyUser decides from them. */
    private void scheduleReminders() {
        Calendar now = Calendar.getInstance();
        PreferenceManager.setDate(now.get(Calendar.DAY_OF_MONTH));
        PreferenceManager.setLastDate(now.getTimeInMillis());
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (int hour : REMINDER_HOURS) {
            PendingIntent reminder = PendingIntent.getBroadcast(this, hour, new Intent(this, NotifyUser.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextTime(hour, now), AlarmManager.INTERVAL_DAY, reminder);
        }
    }

    /** After today's bonus: the quest reminders ("for") at the reminder hours still ahead today. */
    private void scheduleQuestReminders() {
        Calendar now = Calendar.getInstance();
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < REMINDER_HOURS.length; i++) {
            if (now.get(Calendar.HOUR_OF_DAY) >= REMINDER_HOURS[i]) continue;
            Intent quest = new Intent(this, NotifyUser.class);
            quest.putExtra("for", i == 0 ? JsonKeys.FOR_QUEST : JsonKeys.FOR_QUEST_ALT);
            alarms.set(AlarmManager.RTC_WAKEUP, nextTime(REMINDER_HOURS[i], now), PendingIntent.getBroadcast(this,
                    100 + i, quest, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    private static long nextTime(int hour, Calendar now) {
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (!time.after(now)) time.add(Calendar.DAY_OF_MONTH, 1);
        return time.getTimeInMillis();
    }

    // ---- Helpers of the menu's helpers ----

    /** The package's price, asked off the UI thread (the service was bound by BillingBindTask). */
    void startPurchase(Bundle bundle) {
        new Thread(new DashboardLoadPricesTask(this, bundle)).start();
    }

    /** Binds the store's billing service for the package's price, as Store.BillingBindTask does. */
    static final class BillingBindTask extends AsyncTask<Object, Void, Object> {
        final Dashboard dashboard;

        BillingBindTask(Dashboard dashboard) {
            this.dashboard = dashboard;
        }

        @Override
        protected Object doInBackground(Object... params) {
            dashboard.billingConnection = new ItemIdServiceConnection(this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            dashboard.bindService(intent, dashboard.billingConnection, Context.BIND_AUTO_CREATE);
            return null;
        }
    }

    /** After the daily bonus (7777): reads the device's id off the UI thread and keeps it. */
    class DeviceIdFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        @Override
        protected void onPostExecute(String id) {
            if (id != null) PreferenceManager.setDeviceId(id);
        }
    }

    /** dp to pixels, for the hint arrow's bounce. */
    static final class DisplayUtil {
        private final float density;

        DisplayUtil(float density) {
            this.density = density;
        }

        float dpToPx(int dp) {
            return dp * density;
        }
    }

    /** The loading dialog: a spinner and a text whose dots move on each tick. */
    final class LoadingDialog {
        private Dialog window;
        private TextView label;
        private String text = "";
        private int dots;

        void showDialog(String message) {
            text = message;
            dots = 0;
            if (window == null) {
                window = new Dialog(Dashboard.this, R.style.Theme_Transparent);
                window.setContentView(R.layout.menu_loading);
                window.setCancelable(false);
                label = window.findViewById(R.id.menu_loading_text);
                label.setTypeface(AppConfig.typeface);
            }
            label.setText(text);
            if (!window.isShowing()) Dashboard.this.showDialog(window);
        }

        void dismissDialog() {
            dismissIfShowing(window);
        }

        void tick() {
            if (window != null && window.isShowing()) {
                dots = (dots + 1) % 4;
                label.setText(text + "...".substring(0, dots));
            }
        }
    }
}
