/*
 * Shows the end-of-round result screen for up to three players, with name, chips won or lost,
 * penalty, knock or auto-win badge, cards and point sum for each. onCreate binds and sizes the
 * views (findViews, which ends with clearCards and applyLayoutParams), then parses the JSON array
 * passed in the launching intent. arrangeResults puts players with the won flag first, and
 * showResults fills the slots: entry 0 goes to the middle slot (index 1), entry 1 to the right
 * slot (index 2) and entry 2 to the left slot (index 0). The tonkedOut flag is set while the
 * middle slot is filled and is read when the loss amounts for the other two slots are written.
 * Continue and close only finish the screen; exit opens the Dashboard and messages the table's
 * handler.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConfig;
import utils.JsonKeys;
import utils.PreferenceManager;

public class Winnertwo extends BaseActivity implements View.OnClickListener {
    /**
     * Public and static, so code outside this activity can reach it; onCreate replaces it each
     * time with a handler that wraps a WinnertwoFinishHandler bound to this instance.
     */
    public static Handler winnerHandler;
    private AppConfig settings = AppConfig.getInstance();

    private FrameLayout backgroundFrame, imageBackFrames[], playerFrames[];
    private TextView nameTexts[], chipTexts[], pointTexts[], titleText, preparedText, penalty1Text, penalty3Text;
    private ImageView avatarImages[], headingLine, knockImages[], youTags[], chipIcons[], cardImages1[], cardImages2[],
            cardImages3[], dividers[], crownIcon1, crownIcon2, crownIcon3, tonkImage;
    private LinearLayout buttonLayout, mainLayout, chipLayouts[], cardLayouts[];
    private Button continueButton, exitButton, closeButton;
    private Animation buttonAnimation;
    private Random random;
    private JSONArray results;
    /**
     * Reset to false in onCreate and set in showResults when the first entry has tonkingOUT equal
     * to 1; a losing right or left player is then shown losing twice the bet.
     */
    private boolean tonkedOut;
    private ImageView serverTag1;
    private ImageView serverTag2;
    private ImageView serverTag3;
    private String winLabel = "Win";
    /**
     * Incremented once per player with the won flag each time arrangeResults runs.
     */
    private int winnerCount = 0;
    /**
     * Computed when the instance is constructed, before onCreate: the configured starting chips
     * minus the stored chip count, e.g. 1000 - 750 = 250.
     */
    private long chipsLost = settings.startChips
            - PreferenceManager.getChips();
    private SoundEffects soundEffects;


    /**
     * Maps a size designed for a 1280-pixel-wide screen to the real width; the multiply comes
     * first so integer division loses less, e.g. 25 on a 1920 screen gives 25 * 1920 / 1280 = 37.
     */
    private int scaleWidth(int value) {
        return (value * settings.screenWidth) / 1280;
    }

    /**
     * Parses the text after the first dash as the card's number, e.g. "a-7" gives 7. A card with
     * no dash or a non-numeric part throws; in showResults that exception reaches the outer catch
     * and stops the rest of the slots from being filled.
     */
    private static int getCardValue(String card) {
        String split[] = card.split("-");
        return Integer.valueOf(split[1]);
    }


    /**
     * Method that initializes views
     */
    private void findViews() {
        // Server tags stay hidden unless showResults finds the uid "serverIp" for the matching
        // slot.
        serverTag1 = (ImageView) findViewById(R.id.serverTag1);
        serverTag2 = (ImageView) findViewById(R.id.serverTag2);
        serverTag3 = (ImageView) findViewById(R.id.serverTag3);
        serverTag1.setVisibility(View.GONE);
        serverTag2.setVisibility(View.GONE);
        serverTag3.setVisibility(View.GONE);
        backgroundFrame = (FrameLayout) findViewById(R.id.pw_bk);
        mainLayout = (LinearLayout) findViewById(R.id.main_linear);

        titleText = (TextView) findViewById(R.id.activity_wt_ctitle);
        titleText.setTypeface(AppConfig.typeface);

        // Every per-player array has one entry per slot, with index 0 left, 1 middle and 2 right;
        // the card arrays hold six views, so no more than six cards per player are ever shown.
        playerFrames = new FrameLayout[3];
        nameTexts = new TextView[3];
        chipTexts = new TextView[3];
        pointTexts = new TextView[3];
        imageBackFrames = new FrameLayout[3];
        avatarImages = new ImageView[3];
        knockImages = new ImageView[3];
        youTags = new ImageView[3];
        chipLayouts = new LinearLayout[3];
        chipIcons = new ImageView[3];
        cardLayouts = new LinearLayout[3];
        cardImages1 = new ImageView[6];
        cardImages2 = new ImageView[6];
        cardImages3 = new ImageView[6];
        dividers = new ImageView[2];

        closeButton = (Button) findViewById(R.id.close);

        for (int i = 0; i < playerFrames.length; i++) {
            // Views are looked up by building resource names at run time, so the layout must
            // define frame1 to frame3, name1 to name3 and the other numbered ids used in this
            // loop.
            playerFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("frame" + (i + 1), "id", getPackageName()));
            playerFrames[i].setVisibility(View.VISIBLE);

            nameTexts[i] = (TextView) findViewById(getResources().getIdentifier("name" + (i + 1), "id", getPackageName()));
            nameTexts[i].setVisibility(View.VISIBLE);

            imageBackFrames[i] = (FrameLayout) findViewById(getResources().getIdentifier("image_back" + (i + 1), "id", getPackageName()));
            imageBackFrames[i].setVisibility(View.VISIBLE);

            avatarImages[i] = (ImageView) findViewById(getResources().getIdentifier("image" + (i + 1), "id", getPackageName()));
            avatarImages[i].setVisibility(View.VISIBLE);

            knockImages[i] = (ImageView) findViewById(getResources().getIdentifier("knock" + (i + 1), "id", getPackageName()));
            youTags[i] = (ImageView) findViewById(getResources().getIdentifier("youtag" + (i + 1), "id", getPackageName()));
            youTags[i].setVisibility(View.GONE);

            chipLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("chip_linear" + (i + 1), "id", getPackageName()));
            chipIcons[i] = (ImageView) findViewById(getResources().getIdentifier("chip_icon" + (i + 1), "id", getPackageName()));
            chipTexts[i] = (TextView) findViewById(getResources().getIdentifier("chip" + (i + 1), "id", getPackageName()));
            chipLayouts[i].setVisibility(View.VISIBLE);
            chipIcons[i].setVisibility(View.VISIBLE);
            chipTexts[i].setVisibility(View.VISIBLE);

            cardLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("card_linear" + (i + 1), "id", getPackageName()));
            pointTexts[i] = (TextView) findViewById(getResources().getIdentifier("point" + (i + 1), "id", getPackageName()));

            chipTexts[i].setTypeface(AppConfig.typeface);
            pointTexts[i].setTypeface(AppConfig.typeface);
            nameTexts[i].setTypeface(AppConfig.typeface);

            // Sizes are passed in pixels (COMPLEX_UNIT_PX) because scaleWidth already returns real
            // pixels; a unit such as sp would scale them twice.
            chipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(25));
            pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            nameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));

        }

        // Card ids are named card<slot>_<position>, e.g. card2_4 is the fourth card of the middle
        // slot.
        for (int i = 0; i < cardImages1.length; i++) {
            cardImages1[i] = (ImageView) findViewById(getResources().getIdentifier("card1_" + (i + 1), "id", getPackageName()));
            cardImages2[i] = (ImageView) findViewById(getResources().getIdentifier("card2_" + (i + 1), "id", getPackageName()));
            cardImages3[i] = (ImageView) findViewById(getResources().getIdentifier("card3_" + (i + 1), "id", getPackageName()));
        }

        dividers[0] = (ImageView) findViewById(R.id.divider1);
        dividers[1] = (ImageView) findViewById(R.id.divider2);

        // The left and right frames and both dividers start hidden; showResults reveals the right
        // side only when there are at least two entries and the left side only when there are
        // three, so a single result shows just the middle slot.
        playerFrames[0].setVisibility(View.GONE);

        playerFrames[2].setVisibility(View.GONE);

        dividers[0].setVisibility(View.GONE);
        dividers[1].setVisibility(View.GONE);

        crownIcon1 = (ImageView) findViewById(R.id.crown1);
        crownIcon2 = (ImageView) findViewById(R.id.crown2);
        crownIcon3 = (ImageView) findViewById(R.id.crown3);
        crownIcon1.setVisibility(View.GONE);
        crownIcon2.setVisibility(View.GONE);
        crownIcon3.setVisibility(View.GONE);

        tonkImage = (ImageView) findViewById(R.id.tonk);
        tonkImage.setVisibility(View.GONE);

        buttonLayout = (LinearLayout) findViewById(R.id.button_linear);
        exitButton = (Button) findViewById(R.id.exit_game);
        exitButton.setVisibility(View.VISIBLE);
        continueButton = (Button) findViewById(R.id.continue_game);
        preparedText = (TextView) findViewById(R.id.prepaired_text);
        // INVISIBLE rather than GONE, so the text keeps its place in the layout while hidden.
        preparedText.setVisibility(View.INVISIBLE);
        penalty1Text = (TextView) findViewById(R.id.penalty1);
        penalty3Text = (TextView) findViewById(R.id.penalty3);
        penalty1Text.setVisibility(View.GONE);
        penalty3Text.setVisibility(View.GONE);
        headingLine = (ImageView) findViewById(R.id.heading_line);


        exitButton.setTypeface(AppConfig.typeface);
        continueButton.setTypeface(AppConfig.typeface);
        preparedText.setTypeface(AppConfig.typeface);
        penalty1Text.setTypeface(AppConfig.typeface);
        penalty3Text.setTypeface(AppConfig.typeface);

        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
        preparedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        penalty1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        penalty3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));

        exitButton.setText(getResources().getString(R.string.ExitGame));
        continueButton.setText(getResources().getString(R.string.Continue));

        // clearCards needs the card arrays filled by the loop above, and applyLayoutParams needs
        // every view bound here, so both must stay at the end of findViews.
        clearCards();

        applyLayoutParams();

    }

    /**
     * Method that shows results
     *
     * @param results
     */
    private void showResults(JSONArray results) {
        try {

            // The first arranged entry always fills the middle slot, and its crown is shown
            // without checking its won flag; when anyone won, arrangeResults has put a winner
            // here.
            JSONObject result = results.getJSONObject(0);

            String sumText = "";
            String totalText;
            // The point line is built only for nonzero points. For cards ["a-3","b-5"] with points
            // 8 it reads "3 + 5 = <b>8</b>"; with a single card only the bold total is shown, and
            // with zero points the text view keeps its layout text.
            if (result.getInt(JsonKeys.POINTS) != 0) {
                if (result.getString("uid").equals("serverIp")) {
                    serverTag2.setVisibility(View.VISIBLE);
                }

                totalText = "<b>" + result.getString(JsonKeys.POINTS) + "</b>";

                if (result.getJSONArray(JsonKeys.CARDS).length() > 1) {
                    sumText = "";
                    for (int i = 0; i < result.getJSONArray(JsonKeys.CARDS).length(); i++) {
                        String card = result.getJSONArray(JsonKeys.CARDS).getString(i).toString();
                        // Each card but the last is followed by " + ", and the last by " = ", so
                        // the bold total comes right after the equals sign.
                        sumText += getCardValue(card) + ((i >= result.getJSONArray(JsonKeys.CARDS).length() - 1)
                                ? " = " : " + ");
                    }
                }

                sumText += totalText;

                try {
                    // Html.fromHtml renders the <b> tags around the total; a failure here is
                    // caught locally so the rest of the slot is still filled.
                    pointTexts[1].setText(Html.fromHtml(sumText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nameTexts[1].setText("" + result.getString("un"));

            if (result.has("pp2")) {
                result.getString("pp2").equals("");
            }
            crownIcon2.setVisibility(View.VISIBLE);
            // optLong yields 0 when the win amount is absent, so the chip text then shows a
            // formatted zero.
            chipTexts[1].setText("" + settings.numberFormat.format(result.optLong(JsonKeys.WIN_AMOUNT)));

            if (result.has("knocker") && result.getBoolean("knocker")) {
                knockImages[1].setVisibility(View.VISIBLE);
                tonkImage.setVisibility(View.GONE);
                // The knocker's cards are always drawn and the no-cards image is hidden, whatever
                // the card count.
                showCards(cardImages2, result.getJSONArray(JsonKeys.CARDS));
                // applyLayoutParams gave the middle chip row a params object of its own, so only
                // it moves. The margin is 325/720 of the screen height, e.g. 325 px on a 720 px
                // tall screen.
                final FrameLayout.LayoutParams chipLayoutParams = (FrameLayout.LayoutParams) chipLayouts[1].getLayoutParams();
                chipLayoutParams.topMargin = (settings.screenHeight * 325) / 720;
            } else {
                knockImages[1].setVisibility(View.GONE);

                // A non-knocker with no cards shows the tonk image in place of the card row and
                // point text; with any cards the row and points are shown instead.
                if (result.getJSONArray(JsonKeys.CARDS).length() > 0) {
                    tonkImage.setVisibility(View.GONE);
                    showCards(cardImages2, result.getJSONArray(JsonKeys.CARDS));
                    cardLayouts[1].setVisibility(View.VISIBLE);
                    pointTexts[1].setVisibility(View.VISIBLE);
                } else {
                    tonkImage.setVisibility(View.VISIBLE);
                    cardLayouts[1].setVisibility(View.GONE);
                    pointTexts[1].setVisibility(View.GONE);
                }
            }

            // Checked after the knock branch so the auto-win drawable replaces the knock image and
            // forces it visible even for a non-knocker.
            if (result.has("autoWin") && result.getInt("autoWin") == 1) {
                knockImages[1].setVisibility(View.VISIBLE);
                knockImages[1].setBackgroundResource(R.drawable.auto_win);
            }
            // Only the tonk image's drawable changes here; whether it is visible was already
            // decided by the card branch above.
            if (result.has("tonkingOUT") && result.getInt("tonkingOUT") == 1) {
                tonkedOut = true;
                tonkImage.setBackgroundResource(R.drawable.tonks_out);
            }

            // The right slot is filled only when a second entry exists.
            if (results.length() > 1) {
                playerFrames[2].setVisibility(View.VISIBLE);
                dividers[1].setVisibility(View.VISIBLE);
                JSONObject rightPlayer = results.getJSONObject(1);
                if (rightPlayer.getString("uid").equals("serverIp")) {
                    serverTag3.setVisibility(View.VISIBLE);
                }
                if (rightPlayer.getInt(JsonKeys.POINTS) != 0) {
                    totalText = "<b>" + rightPlayer.getString(JsonKeys.POINTS) + "</b>";
                    sumText = "";

                    if (rightPlayer.getJSONArray(JsonKeys.CARDS).length() > 1) {
                        sumText = "";
                        for (int i = 0; i < rightPlayer.getJSONArray(JsonKeys.CARDS).length(); i++) {
                            String card = rightPlayer.getJSONArray(JsonKeys.CARDS).getString(i).toString();
                            sumText += getCardValue(card) + ((i >= rightPlayer.getJSONArray(JsonKeys.CARDS).length() - 1)
                                    ? " = " : " + ");
                        }
                    }

                    sumText += totalText;

                    try {
                        pointTexts[2].setText(Html.fromHtml(sumText));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                nameTexts[2].setText("" + rightPlayer.getString("un"));
                // getBoolean throws when "w" is missing, which ends showResults before the left
                // slot is filled.
                boolean rightWon = rightPlayer.getBoolean("w");
                if (rightWon) {
                    crownIcon3.setVisibility(View.VISIBLE);
                    // A winning right player shows the first entry's win amount, the same figure
                    // as the middle slot.
                    chipTexts[2].setText("" + settings.numberFormat.format(result.optLong(JsonKeys.WIN_AMOUNT)));
                } else {
                    crownIcon3.setVisibility(View.GONE);
                    if (tonkedOut) {
                        // The bet shifted left by one is doubled, e.g. a bet of 50 shows "- 100"
                        // when the first entry tonked out and "- 50" otherwise; the text is then
                        // turned red.
                        chipTexts[2].setText("- " + settings.numberFormat.format(settings.betAmount << 1));
                    } else {
                        chipTexts[2].setText("- " + settings.numberFormat.format(settings.betAmount));
                    }
                    chipTexts[2].setTextColor(getResources().getColor(R.color.red));
                }

                penalty3Text.setVisibility(View.GONE);
                if (rightPlayer.has("knocker") && rightPlayer.getBoolean("knocker")) {
                    knockImages[2].setVisibility(View.VISIBLE);
                } else {
                    knockImages[2].setVisibility(View.GONE);
                    penalty3Text.setVisibility(View.GONE);
                }

                // For the right slot any penalty value is shown, whether or not this player
                // knocked.
                if (rightPlayer.has("penalty")) {
                    penalty3Text.setVisibility(View.VISIBLE);
                    penalty3Text.setText(getResources().getString(R.string.Penalty) + "  - " + settings.numberFormat.format(rightPlayer.getLong("penalty")));
                    penalty3Text.setVisibility(View.VISIBLE);
                } else {
                    penalty3Text.setVisibility(View.GONE);
                }

                // The auto-win badge is applied only to a player who also won.
                if (rightWon && rightPlayer.has("autoWin") && rightPlayer.getInt("autoWin") == 1) {
                    knockImages[2].setVisibility(View.VISIBLE);
                    knockImages[2].setBackgroundResource(R.drawable.auto_win);
                }

                // Called even with an empty card array, in which case showCards hides all six card
                // views of the slot.
                showCards(cardImages3, rightPlayer.getJSONArray(JsonKeys.CARDS));
            }
            // The left slot is filled only when a third entry exists.
            if (results.length() > 2) {
                results.getJSONObject(2);
                playerFrames[0].setVisibility(View.VISIBLE);
                dividers[0].setVisibility(View.VISIBLE);

                JSONObject leftPlayer = results.getJSONObject(2);
                if (leftPlayer.getString("uid").equals("serverIp")) {
                    serverTag1.setVisibility(View.VISIBLE);
                }
                if (leftPlayer.getInt(JsonKeys.POINTS) != 0) {
                    totalText = "<b>" + leftPlayer.getString(JsonKeys.POINTS) + "</b>";
                    sumText = "";

                    if (leftPlayer.getJSONArray(JsonKeys.CARDS).length() > 1) {
                        sumText = "";
                        for (int i = 0; i < leftPlayer.getJSONArray(JsonKeys.CARDS).length(); i++) {
                            String card = leftPlayer.getJSONArray(JsonKeys.CARDS).getString(i);
                            sumText += getCardValue(card) + ((i >= leftPlayer.getJSONArray(JsonKeys.CARDS).length() - 1)
                                    ? " = " : " + ");
                        }
                    }

                    sumText += totalText;

                    try {
                        pointTexts[0].setText(Html.fromHtml(sumText));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                nameTexts[0].setText("" + leftPlayer.getString("un"));
                if (leftPlayer.has("pp2")) {
                    leftPlayer.getString("pp2").equals("");
                }
                boolean leftWon = leftPlayer.getBoolean("w");
                if (leftWon) {
                    crownIcon1.setVisibility(View.VISIBLE);
                    // Like the right slot, a winning left player shows the first entry's win
                    // amount.
                    chipTexts[0].setText("" + settings.numberFormat.format(result.optLong(JsonKeys.WIN_AMOUNT)));
                } else {
                    crownIcon1.setVisibility(View.GONE);
                    if (tonkedOut) {
                        chipTexts[0].setText("- " + settings.numberFormat.format(settings.betAmount << 1));
                    } else {
                        chipTexts[0].setText("- " + settings.numberFormat.format(settings.betAmount));
                    }
                    chipTexts[0].setTextColor(getResources().getColor(R.color.red));
                }

                penalty1Text.setVisibility(View.GONE);


                if (leftPlayer.has("knocker") && leftPlayer.getBoolean("knocker")) {
                    knockImages[0].setVisibility(View.VISIBLE);
                } else {
                    penalty1Text.setVisibility(View.GONE);
                    knockImages[0].setVisibility(View.GONE);

                }

                // For the left slot a penalty is shown only when this player knocked and the
                // penalty is at least 100, e.g. a knocker with penalty 80 shows none.
                if (leftPlayer.has("penalty") && leftPlayer.has("knocker") && leftPlayer.getBoolean("knocker")) {
                    if (leftPlayer.getLong("penalty") >= 100) {
                        penalty1Text.setText(getResources().getString(R.string.Penalty) + "  - " + settings.numberFormat.format(leftPlayer.getLong("penalty")));
                        penalty1Text.setVisibility(View.VISIBLE);
                    }
                } else {
                    penalty1Text.setVisibility(View.GONE);
                }

                if (leftWon && leftPlayer.has("autoWin") && leftPlayer.getInt("autoWin") == 1) {
                    knockImages[0].setVisibility(View.VISIBLE);
                    knockImages[0].setBackgroundResource(R.drawable.auto_win);
                }

                // Drawn last for this slot, after all badges and text are set.
                showCards(cardImages1, leftPlayer.getJSONArray(JsonKeys.CARDS));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all views of the slot first so cards from an earlier call don't stay on screen, then
     * shows up to imageView.length cards in order and skips any beyond that.
     */
    private void showCards(ImageView[] imageView, JSONArray cards) {
        try {
            for (int i = 0; i < imageView.length; i++) {
                imageView[i].setVisibility(View.GONE);
            }

            for (int i = 0; i < cards.length(); i++) {
                if (i < imageView.length) {
                    try {
                        // The drawable name is the card string with its dashes removed, e.g. "a-7"
                        // looks up drawable "a7"; getIdentifier returns 0 when there is no such
                        // drawable, and setBackgroundResource(0) then leaves the view visible with
                        // no image.
                        String fileName = cards.getString(i).replace("-", "");
                        int identifier = getResources().getIdentifier(fileName, "drawable", getPackageName());
                        imageView[i].setVisibility(View.VISIBLE);
                        imageView[i].setBackgroundResource(identifier);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method that clears cards
     */
    private void clearCards() {
        // Uses the first array's length for all three, so the three card arrays must stay the same
        // size.
        for (int i = 0; i < cardImages1.length; i++) {
            cardImages1[i].setVisibility(View.GONE);
            cardImages1[i].setBackgroundResource(0);

            cardImages2[i].setVisibility(View.GONE);
            cardImages2[i].setBackgroundResource(0);

            cardImages3[i].setVisibility(View.GONE);
            cardImages3[i].setBackgroundResource(0);
        }
    }


    /**
     * Sizes and margins are scaled from a 1280 x 720 design: widths use screenWidth / 1280 and
     * heights use screenHeight / 720. E.g. on 1920 x 1080 a player frame is 325 * 1920 / 1280 =
     * 487 wide and 490 * 1080 / 720 = 735 high.
     */
    private void applyLayoutParams() {
        new FrameLayout.LayoutParams(settings.screenWidth, settings.screenHeight, Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (settings.screenHeight * 20) / 720;
        titleText.setLayoutParams(titleParams);

        int frameWidth = (settings.screenWidth * 325) / 1280;
        int frameHeight = (settings.screenHeight * 490) / 720;

        // One params object is shared by all three frames, so changing it later would resize every
        // frame.
        LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);

        playerFrames[0].setLayoutParams(playerParams);
        playerFrames[1].setLayoutParams(playerParams);
        playerFrames[2].setLayoutParams(playerParams);

        int closeSize = (settings.screenWidth * 80) / 1280;

        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.rightMargin = (settings.screenWidth * 20) / 1280;
        closeParams.topMargin = (settings.screenHeight * 20) / 720;
        closeButton.setLayoutParams(closeParams);


        LinearLayout.LayoutParams headingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headingParams.bottomMargin = -2;
        headingParams.topMargin = -2;
        headingLine.setLayoutParams(headingParams);

        int dividerHeight = (settings.screenHeight * 440) / 720;
        // Keeps the 4:440 shape of the divider, e.g. 440 x 4 at 720 high and 660 x 6 at 1080 high.
        int dividerWidth = (4 * dividerHeight) / 440;

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
        dividers[0].setLayoutParams(dividerParams);
        dividers[1].setLayoutParams(dividerParams);

        int imageBackSize = (settings.screenHeight * 200) / 720;

        FrameLayout.LayoutParams imageBackParams = new FrameLayout.LayoutParams(imageBackSize, imageBackSize, Gravity.CENTER_HORIZONTAL);
        imageBackParams.topMargin = (settings.screenHeight * 50) / 720;
        imageBackFrames[0].setLayoutParams(imageBackParams);
        imageBackFrames[1].setLayoutParams(imageBackParams);
        imageBackFrames[2].setLayoutParams(imageBackParams);

        int imageSize = (settings.screenHeight * 190) / 720;

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER);
        avatarImages[0].setLayoutParams(imageParams);
        avatarImages[1].setLayoutParams(imageParams);
        avatarImages[2].setLayoutParams(imageParams);

        int youTagTopMargin = (settings.screenHeight * 2) / 720;
        int youTagSize = (settings.screenHeight * 120) / 720;

        FrameLayout.LayoutParams youTagParams = new FrameLayout.LayoutParams(youTagSize, youTagSize);
        youTagParams.gravity = Gravity.TOP;
        youTagParams.topMargin = youTagTopMargin;
        youTagParams.leftMargin = (settings.screenHeight * 5) / 720;

        youTags[0].setLayoutParams(youTagParams);
        youTags[1].setLayoutParams(youTagParams);
        youTags[2].setLayoutParams(youTagParams);

        int knockImageWidth = (settings.screenHeight * 182) / 720;
        // The height follows the width at 182:146, so the knock badge keeps its shape at every
        // size.
        int knockImageHeight = (knockImageWidth * 146) / 182;
        int knockImageTopMargin = (settings.screenHeight * 165) / 720;

        FrameLayout.LayoutParams knockImageParams = new FrameLayout.LayoutParams(knockImageWidth, knockImageHeight, Gravity.CENTER_HORIZONTAL);
        knockImageParams.topMargin = knockImageTopMargin;
        knockImages[0].setLayoutParams(knockImageParams);

        knockImages[1].setLayoutParams(knockImageParams);

        knockImages[2].setLayoutParams(knockImageParams);

        FrameLayout.LayoutParams chipLayouts1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        chipLayouts1.topMargin = (settings.screenHeight * 312) / 720;
        chipLayouts[0].setLayoutParams(chipLayouts1);
        // The middle chip row gets its own copy because showResults later changes its top margin;
        // the left and right rows share chipLayouts1 and keep the 312/720 margin.
        chipLayouts[1].setLayoutParams(new FrameLayout.LayoutParams(chipLayouts1));
        chipLayouts[2].setLayoutParams(chipLayouts1);

        FrameLayout.LayoutParams penaltyParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        penaltyParams.topMargin = (settings.screenHeight * 351) / 720;
        penalty1Text.setLayoutParams(penaltyParams);
        penalty3Text.setLayoutParams(penaltyParams);

        FrameLayout.LayoutParams pointTextsParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM);
        pointTexts[0].setLayoutParams(pointTextsParams);
        pointTexts[1].setLayoutParams(pointTextsParams);
        pointTexts[2].setLayoutParams(pointTextsParams);

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM);
        cardParams.bottomMargin = (settings.screenHeight * 40) / 720;
        cardLayouts[0].setLayoutParams(cardParams);
        cardLayouts[1].setLayoutParams(cardParams);
        cardLayouts[2].setLayoutParams(cardParams);

        int tonkWidth = (settings.screenWidth * 386) / 1280;
        // The tonk image keeps the 386:189 shape, with its width taken from screen width.
        int tonkHeight = (tonkWidth * 189) / 386;

        FrameLayout.LayoutParams tonkParams = new FrameLayout.LayoutParams(tonkWidth, tonkHeight, Gravity.CENTER | Gravity.BOTTOM);
        tonkImage.setLayoutParams(tonkParams);

        int cardWidth = (settings.screenWidth * 47) / 1280;
        // Cards keep a 47:64 shape, e.g. 47 x 64 at 1280 wide and 70 x 95 at 1920 wide.
        int cardHeight = (cardWidth * 64) / 47;

        // A new params object is made for each position and shared by the three slots at that
        // position; only the first card has no left margin, so gaps appear only between cards.
        for (int i = 0; i < cardImages1.length; i++) {
            LinearLayout.LayoutParams cardImagesParams = null;
            if (i == 0) {
                cardImagesParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            } else {
                cardImagesParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
                cardImagesParams.leftMargin = (settings.screenWidth * 4) / 1280;
            }
            cardImages1[i].setLayoutParams(cardImagesParams);
            cardImages2[i].setLayoutParams(cardImagesParams);
            cardImages3[i].setLayoutParams(cardImagesParams);
        }

        int crownWidth = (settings.screenWidth * 80) / 1280;
        int crownHeight = (crownWidth * 87) / 80;


        FrameLayout.LayoutParams crownParams = new FrameLayout.LayoutParams(crownWidth, crownHeight, Gravity.TOP | Gravity.LEFT);
        // Negative margins pull each crown up and left past its frame's top-left corner.
        crownParams.leftMargin = -((settings.screenWidth * 28) / 1280);
        crownParams.topMargin = -((settings.screenHeight * 14) / 720);
        crownIcon1.setLayoutParams(crownParams);
        crownIcon2.setLayoutParams(crownParams);
        crownIcon3.setLayoutParams(crownParams);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.topMargin = (settings.screenHeight * 10) / 720;
        buttonLayoutParams.bottomMargin = (settings.screenHeight * 10) / 720;
        buttonLayout.setLayoutParams(buttonLayoutParams);

        int buttonWidth = (settings.screenWidth * 200) / 1280;
        int buttonHeight = (buttonWidth * 70) / 200;

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        exitButton.setLayoutParams(buttonParams);
        // A fresh object is built so the left margin spaces out the continue button only and not
        // the exit button.
        buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.leftMargin = (settings.screenWidth * 25) / 1280;
        continueButton.setLayoutParams(buttonParams);

        int preparedWidth = (settings.screenWidth * 475) / 1280;
        int preparedHeight = (settings.screenHeight * 64) / 720;

        LinearLayout.LayoutParams preparedParams = new LinearLayout.LayoutParams(preparedWidth, preparedHeight);
        preparedText.setLayoutParams(preparedParams);

        int chipIconWidth = (settings.screenWidth * 25) / 1280;
        // The height is also taken from the screen width, so the chip icon stays square.
        int chipIconHeight = (settings.screenWidth * 25) / 1280;

        LinearLayout.LayoutParams chipIconParams = new LinearLayout.LayoutParams(chipIconWidth, chipIconHeight);
        chipIconParams.rightMargin = (settings.screenWidth * 10) / 1280;
        chipIcons[0].setLayoutParams(chipIconParams);
        chipIcons[1].setLayoutParams(chipIconParams);
        chipIcons[2].setLayoutParams(chipIconParams);

        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        nameParams.topMargin = (settings.screenHeight * 10) / 720;
        nameTexts[0].setLayoutParams(nameParams);
        nameTexts[1].setLayoutParams(nameParams);
        nameTexts[2].setLayoutParams(nameParams);

        // The server tags use AppConfig's own scaling helpers rather than the local scaleWidth.
        int size = settings.scaleWidth(110);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size);
        param.topMargin = settings.scaleHeight(10);
        param.leftMargin = settings.scaleWidth(10);
        serverTag1.setLayoutParams(param);
        serverTag2.setLayoutParams(param);
        serverTag3.setLayoutParams(param);

    }

    /**
     * Puts winners first, then the others; the players at positions 1 and 2
     * are swapped when the later one has fewer points.
     */
    private JSONArray arrangeResults() throws JSONException {
        // Two passes keep the original order inside the winners and inside the others. E.g. [lose
        // 5 pts, win, lose 2 pts] becomes [win, lose 5, lose 2]; because 2 < 5, positions 1 and 2
        // are then swapped to give [win, lose 2, lose 5].
        JSONArray arranged = new JSONArray();
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            // getBoolean throws when the won key is missing; onCreate catches that and closes the
            // screen.
            if (result.getBoolean(JsonKeys.WON)) {
                arranged.put(results.getJSONObject(i));
                winnerCount++;
            }
        }

        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            if (!result.getBoolean(JsonKeys.WON)) {
                arranged.put(results.getJSONObject(i));
            }
        }
        // isNull is true for an index past the end, so the swap is skipped with fewer than three
        // entries; it compares points only, whatever the won flags at positions 1 and 2.
        if (!arranged.isNull(1)) {
            if (!arranged.isNull(2)) {
                JSONObject result = arranged.getJSONObject(2);
                if (result.getInt(JsonKeys.POINTS) < arranged.getJSONObject(1).getInt(JsonKeys.POINTS)) {
                    JSONObject temp = new JSONObject();
                    temp = arranged.getJSONObject(1);
                    arranged.put(1, arranged.getJSONObject(2));
                    arranged.put(2, temp);
                }
            }
        }
        return arranged;
    }

    /**
     * Empty, so the back key does nothing and the screen can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Click listeners over views
     */
    @Override
    public void onClick(View v) {
        // Continue and close behave the same way: a click sound, the press animation, then finish
        // with the fade-out transition.
        if (v == continueButton) {
            SoundEffects.playButtonClick();
            continueButton.startAnimation(buttonAnimation);
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (v == closeButton) {
            SoundEffects.playButtonClick();
            closeButton.startAnimation(buttonAnimation);
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        } else if (v == exitButton) {
            SoundEffects.playButtonClick();
            // CLEAR_TOP brings an existing Dashboard to the front and closes the activities above
            // it, rather than stacking a new copy.
            Intent dashboardIntent = new Intent(this, Dashboard.class);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dashboardIntent);
            // Message 1165 with arg1 1 goes to the table (Playingtwo) only if its static handler is set.
            // Otherwise the message is dropped.
            Message msg = new Message();
            msg.what = 1165;
            msg.arg1 = 1;
            msg.arg2 = 0;
            if (Playingtwo.handler != null)
                Playingtwo.handler.sendMessage(msg);
            finish();
            overridePendingTransition(R.anim.none, R.anim.from_righttoleft);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler is created before the views are bound, and views are bound before any
        // results are shown, since showResults writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner);
        winnerHandler = new Handler(new WinnertwoFinishHandler(this));
        findViews();
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        random = new Random();
        tonkedOut = false;
        soundEffects = SoundEffects.getInstance(this.getApplicationContext());
        try {
            String data = getIntent().getStringExtra(JsonKeys.DATA);
            // If parsing or arranging throws, the catch below closes the screen at once;
            // showResults catches its own errors, so a partly filled screen stays open.
            results = new JSONArray(data);
            results = arrangeResults();

            showResults(results);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }

    }

    @Override
    protected void onDestroy() {
        // Background drawables are released by setting resource 0; the try keeps a missing view
        // from failing the teardown.
        super.onDestroy();
        try {
            for (int i = 0; i < playerFrames.length; i++) {
                imageBackFrames[i].setBackgroundResource(0);
                avatarImages[i].setBackgroundResource(0);
                knockImages[i].setBackgroundResource(0);
                chipIcons[i].setBackgroundResource(0);
            }

            dividers[0].setBackgroundResource(0);
            dividers[1].setBackgroundResource(0);

            crownIcon1.setBackgroundResource(0);
            crownIcon2.setBackgroundResource(0);

            tonkImage.setBackgroundResource(0);

            exitButton.setBackgroundResource(0);
            continueButton.setBackgroundResource(0);
            preparedText.setBackgroundResource(0);
            backgroundFrame.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle methods only call the base class; no state is saved or released in them.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
