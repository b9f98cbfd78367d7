/*
 * Shows a finished round, one column per result entry, taking the JSON array from the intent. It
 * fills views whose ids are built from a name plus a column number, and updates the stored win and
 * loss counts for seat 0. Parsing happens once in onCreate, and any failure closes the screen.
 * After a successful fill, the rate-us dialog may follow. Continue and close check the user's
 * chips before closing this screen, exit returns to the dashboard, and both dialogs are dismissed
 * in onDestroy.
 */
package com.lantafen.games.tunk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppConfig;
import utils.JsonKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

/**
 * The result of a three-seat round: each seat's cards, points and the chips it won or lost, the
 * left seat in the first column, the user in the middle and the right seat in the last. Continue
 * sends 1013 to Playing for the next game, exit closes the game and goes back to the menu. Playing
 * sends JsonKeys.RESULT and "isKnock"; the tutorial sends JsonKeys.RESULT alone.
 */
public class Winner extends BaseActivity implements View.OnClickListener {
    /** Tables let a user with fewer chips play no more. */
    static final long MIN_CHIPS = 1000;
    /**
     * Static so that other screens can reach it; each onCreate replaces it with a handler bound to
     * the new instance.
     */
    static Handler handler;

    Dialog dialog, rateDialog;
    private AppConfig settings = AppConfig.getInstance();
    /**
     * Only the presence of the "isKnock" extra counts, not its value. It gates the chip check and
     * the messages to Playing.handler.
     */
    private boolean fromGame;
    private TextView titleText;
    private Button continueButton, exitButton, closeButton;
    private ImageView tonkImage;
    private Animation clickAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner);
        handler = new Handler(new WinnerFinishHandler(this));
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        titleText = findViewById(R.id.activity_wt_ctitle);
        continueButton = findViewById(R.id.continue_game);
        exitButton = findViewById(R.id.exit_game);
        closeButton = findViewById(R.id.close);
        tonkImage = findViewById(R.id.tonk);
        // All three buttons share one listener, and onClick tells them apart by identity.
        for (Button button : new Button[]{continueButton, exitButton, closeButton}) {
            button.setOnClickListener(this);
            button.setTypeface(AppConfig.typeface);
        }
        ((LinearLayout.LayoutParams) continueButton.getLayoutParams()).leftMargin = dp(24);
        titleText.setTypeface(AppConfig.typeface);
        findViewById(R.id.prepaired_text).setVisibility(View.INVISIBLE);
        fromGame = getIntent().hasExtra("isKnock");
        try {
            // Any exception while parsing or filling the columns skips the rate dialog and closes
            // the screen.
            showResults(new JSONArray(getIntent().getStringExtra(JsonKeys.RESULT)));
        } catch (Exception e) {
            // No result to show: the screen closes.
            e.printStackTrace();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
            return;
        }
        // Reached only after every entry was shown without an exception.
        showRateDialog();
    }

    /** One column a seat: seat 1 left, the user (seat 0) in the middle, seat 2 right. */
    private void showResults(JSONArray results) throws Exception {
        // Each column is at most 220dp wide or a third of the screen less 12dp. For example, a
        // screen 1080px wide at density 3 gives min(660, 348) = 348px.
        int width = Math.min(dp(220), (getResources().getDisplayMetrics().widthPixels - dp(12)) / 3);
        for (int i = 0; i < results.length(); i++) {
            JSONObject entry = results.getJSONObject(i);
            int seat = entry.getInt(JsonKeys.SEAT_INDEX);
            // Seat 0 maps to column 2, seat 1 to column 1, and any other seat to column 3.
            int column = seat == 0 ? 2 : seat == 1 ? 1 : 3;
            View frame = view("frame", column);
            frame.getLayoutParams().width = width;
            ((TextView) view("name", column)).setText(entry.getString(JsonKeys.USER_NAME));
            ((ImageView) view("image", column)).setImageResource(entry.optInt("pp", R.drawable.menew));
            view("youtag", column).setVisibility(seat == 0 ? View.VISIBLE : View.GONE);
            view("crown", column).setVisibility(entry.getBoolean(JsonKeys.WON) ? View.VISIBLE : View.GONE);
            view("serverTag", column).setVisibility(View.GONE);
            View knock = view("knock", column);
            // The badge shows for the knocker or for an autoWin of 1, and autoWin also swaps its
            // image.
            knock.setVisibility(entry.optBoolean("knocker") || entry.optInt("autoWin") == 1 ? View.VISIBLE : View.GONE);
            if (entry.optInt("autoWin") == 1)
                knock.setBackgroundResource(R.drawable.auto_win);
            long chips = entry.getLong(JsonKeys.CHIPS);
            TextView chipText = (TextView) view("chip", column);
            // A value of -1500 shows as "-" plus the formatted 1500 in red; 0 gets no sign and the
            // yellow colour.
            chipText.setText((chips > 0 ? "+" : chips < 0 ? "-" : "") + settings.numberFormat.format(Math.abs(chips)));
            chipText.setTextColor(chips < 0 ? getResources().getColor(R.color.red) : Color.parseColor("#FFD54F"));
            // The middle column, the user's, has no penalty view looked up.
            View penalty = column == 2 ? null : view("penalty", column);
            if (penalty != null) {
                long amount = entry.optLong("penalty");
                ((TextView) penalty).setText(getString(R.string.Penalty) + "  - " + settings.numberFormat.format(amount));
                // The text is set in every case, but it is visible only for an amount above 0.
                penalty.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
            }
            JSONArray cards = entry.getJSONArray(JsonKeys.CARDS);
            String points = "";
            // Each column has six slots with ids such as card2_1 to card2_6. Slots beyond the card
            // count are hidden, and cards past the sixth are not shown.
            for (int j = 0; j < 6; j++) {
                ImageView card = (ImageView) view("card" + column + "_", j + 1);
                card.setVisibility(j < cards.length() ? View.VISIBLE : View.GONE);
                if (j < cards.length()) {
                    // The drawable name is the card string with its hyphens removed.
                    card.setBackgroundResource(getResources().getIdentifier(cards.getString(j).replace("-", ""),
                            "drawable", getPackageName()));
                    // Cards worth 5, 10 and 3 build "5 + 10 + 3 = ", and the bold score from the
                    // JSON is appended after it.
                    points += CardRules.points(cards.getString(j)) + (j < cards.length() - 1 ? " + " : " = ");
                }
            }
            ((TextView) view("point", column)).setText(Html.fromHtml(points + "<b>" + entry.getInt(JsonKeys.SCORE) + "</b>"));
            // There is one shared badge view, moved into each qualifying frame in turn, so with
            // several qualifying entries it ends in the last one.
            if (entry.optInt("tonkingOUT") == 1 || entry.optInt("autoWin") == 1) {
                tonkImage.setBackgroundResource(entry.optInt("tonkingOUT") == 1 ? R.drawable.tonks_out : R.drawable.auto_win);
                tonkImage.setVisibility(View.VISIBLE);
                // The badge stands in the seat's frame, in place of its cards and points.
                ((ViewGroup) tonkImage.getParent()).removeView(tonkImage);
                ((ViewGroup) frame).addView(tonkImage);
                view("card_linear", column).setVisibility(View.GONE);
                view("point", column).setVisibility(View.GONE);
            }
            if (seat == 0) {
                boolean won = entry.getBoolean(JsonKeys.WON);
                titleText.setText(won ? R.string.winner_won : R.string.winner_lost);
                // Straight losses and wins are counted for the menu and the rate-us question.
                PreferenceManager.setLost(won ? 0 : PreferenceManager.getLost() + 1);
                if (won)
                    PreferenceManager.setWinCount(PreferenceManager.getWinCount() + 1);
            }
        }
    }

    private View view(String name, int number) {
        return findViewById(getResources().getIdentifier(name + number, "id", getPackageName()));
    }

    /** After a second win, once, the rate-us question (as Winner2 asks it). */
    private void showRateDialog() {
        // Skipped when the dialog was already shown, when there are fewer than two wins, or when
        // there is no network.
        if (PreferenceManager.isRateUsShown() || PreferenceManager.getWinCount() < 2
                || !PreferenceManager.isNetworkConnected())
            return;
        // The count is reset before showing, so two more wins are needed before the next ask.
        PreferenceManager.setWinCount(0);
        rateDialog = new Dialog(this, R.style.Theme_Transparent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rateus);
        rateDialog.findViewById(R.id.close).setOnClickListener(new WinnerCloseClickListener(this));
        rateDialog.findViewById(R.id.okk).setOnClickListener(new RateUsOkListener(this));
        if (!isFinishing())
            AppConfig.showDialog(rateDialog, this);
    }

    /** Too few chips for another game. */
    private void showLowChipsDialog() {
        // Built once and reused on later taps.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.app_name);
            ((TextView) dialog.findViewById(R.id.dialog_message))
                    .setText(R.string.You_dont_have_sufficient_chips_to_play_on_this_table);
            // The first button and the close button dismiss the dialog the same way, and the
            // second button is hidden.
            dialog.findViewById(R.id.dialog_btn1).setOnClickListener(new WinnerDismissClickListener(this));
            dialog.findViewById(R.id.dialog_btn2).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_close).setOnClickListener(new WinnerDismissClickListener(this));
        }
        if (!isFinishing())
            AppConfig.showDialog(dialog, this);
    }

    /** The screen is left through its buttons only. */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Every button gets the click sound and animation before its action.
        SoundEffects.playButtonClick();
        v.startAnimation(clickAnimation);
        if (v == continueButton || v == closeButton) {
            // Only games are checked against the chip minimum, so the tutorial always closes. With
            // 999 chips the dialog shows and the screen stays.
            if (fromGame && PreferenceManager.getChips() < MIN_CHIPS) {
                showLowChipsDialog();
                return;
            }
            // The game deals again after its countdown; after the tutorial the menu is below.
            if (fromGame && Playing.handler != null)
                Playing.handler.sendEmptyMessage(1013);
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (v == exitButton) {
            // Playing is told to close only when it sent this screen. The dashboard is then
            // brought forward with CLEAR_TOP, removing the activities above it.
            if (fromGame && Playing.handler != null)
                Playing.handler.sendEmptyMessage(MessageCodes.CLOSE);
            Intent menu = new Intent(this, Dashboard.class);
            menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(menu);
            // This message goes to Dashboard.handler only when that handler exists.
            Message message = new Message();
            message.what = 1165;
            message.arg1 = 1;
            if (Dashboard.handler != null)
                Dashboard.handler.sendMessage(message);
            finish();
            overridePendingTransition(R.anim.none, R.anim.from_righttoleft);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Showing dialogs are dismissed so that none stays attached to the destroyed activity's
        // window.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (rateDialog != null && rateDialog.isShowing())
            rateDialog.dismiss();
    }

    private int dp(int size) {
        // At density 2.75, dp(24) rounds 66.0 to 66 pixels.
        return Math.round(size * getResources().getDisplayMetrics().density);
    }
}
