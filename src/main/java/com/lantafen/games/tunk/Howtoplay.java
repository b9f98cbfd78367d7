/*
 * Runs a scripted tutorial round on one screen, chaining each step to the next through the shared
 * handler and through card-flight animations whose end starts the step that follows. onCreate
 * builds the fixed deal and stock, and dialog buttons, turn checks and landing runnables then walk
 * play forward. The step field gates which user actions count: draw, spread, hit, discard, wait or
 * end. changeTurn picks the next seat or ends the round, computerMove scripts each computer's
 * move, and finishRound posts a JSON result for Winner. Hand, pile and spread lists are the truth,
 * and the render methods redraw views from them.
 */
package com.lantafen.games.tunk;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.JsonKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

/**
 * The tutorial: a guided round at a three-seat table (seat 0 = the user, 1 = the left computer, 2 =
 * the right one). The cards come from a fixed script, so every step the hints teach can happen: the
 * user draws a third 7, spreads the 7s and discards; the left player takes that discard to lay its
 * run, the right player lays its 9s and hits the run; then the user draws again, hits both spreads
 * and plays out the last card, which wins the round and opens Winner.
 */
public class Howtoplay extends BaseActivity implements View.OnClickListener {
    /**
     * Being static, it can be reached from other classes without an instance. onCreate points it
     * at this screen's own handler, and onDestroy clears that same object through ownHandler.
     */
    static Handler handler;
    /** Set when the tutorial has ended on Winner. */
    static boolean isFinished;

    // The script: the hands dealt and the stock's first cards (the user's two draws and the right
    // player's draw); the rest of the stock follows in suit order.
    private static final String[] LEFT_HAND = {"d-3", "d-5", "c-1", "b-8", "a-12"};
    /**
     * Holds the three 9s that RIGHT_SPREAD lays, so the right player has its spread without
     * drawing.
     */
    private static final String[] RIGHT_HAND = {"a-9", "c-9", "d-9", "d-6", "a-2"};
    /**
     * Holds a-7 and b-7, which the first draw of c-7 turns into a set. It also holds d-4, the card
     * that completes the left player's d-3 to d-5 run once it is discarded.
     */
    private static final String[] USER_HAND = {"d-2", "d-4", "a-7", "b-7", "b-9"};
    /**
     * Index 0 is drawn first, since every draw takes deckCards.remove(0).
     */
    private static final String[] STOCK_TOP = {"c-7", "c-13", "b-11"};
    /**
     * computerMove lays these as the left spread once the left hand holds all of them.
     */
    private static final String[] LEFT_SPREAD = {"d-3", "d-4", "d-5"};
    private static final String[] RIGHT_SPREAD = {"a-9", "c-9", "d-9"};

    // Steps of the guided round.
    private static final int STEP_INTRO = 0, STEP_DRAW = 1, STEP_SPREAD = 2, STEP_HIT = 3,
            STEP_DISCARD = 4, STEP_WAIT = 5, STEP_END = 6;

    // Layout sizes in px of a 1280 px wide screen: hand cards, their step, lift when selected, and
    // the hint arrow; ARROW_X1/ARROW_X2 are the arrow centres of the 540/590 placements.
    private static final int HAND_W = 100, HAND_STEP = 70, HAND_BOTTOM = 10, HAND_LIFT = 24,
            ARROW = 50, ARROW_X1 = 540 + ARROW / 2, ARROW_X2 = 590 + ARROW / 2;
    // Where the flying cards start and land, as parts of the screen's width and height.
    private static final float[] STOCK = {0.444f, 0.2f}, PILE = {0.556f, 0.2f}, LEFT = {0.075f, 0.13f},
            RIGHT = {0.925f, 0.13f}, HAND = {0.5f, 0.82f};
    /**
     * Each user turn gets a 30000 ms timer that ticks once a second.
     */
    private static final int TURN_SECONDS = 30;

    // Views and dialogs
    Button[] actionButtons;
    View actionPanel, stockLayout, newCardLabel, faceUpLabel, deckView, revealView, optionsPanel,
            overlayView, loadingView;
    ImageView cardArrow, discardArrow, pickUpArrow, faceUpArrow, dealingCard, discardAnimCard,
            drawAnimCard, moveAnimCard, discardPileView, pileTopView, pileBottomView;
    /**
     * startTurn sets it when the pile has a card. HitArrowTask and hideAllHints clear it and hide
     * the arrow.
     */
    boolean faceUpArrowVisible;
    TextView hintText, leftPlayerInfo, rightPlayerInfo;
    Button newButton, faceUpButton;
    LinearLayout cardStackLayout, leftCardLayout, rightCardLayout, leftPlayerView, rightPlayerView;
    /**
     * The spread views start as empty arrays, so code that reads them before any spread is drawn
     * finds no views rather than null.
     */
    ImageView[] userCardViews, leftCardViews = new ImageView[0], rightCardViews = new ImageView[0];
    View[] discardPileViews, leftSpreadViews, rightSpreadViews;
    Dialog tutorialDialog;
    Point screenSize;
    private ImageView stockCardView;
    private TextView stockCountText, userInfo;

    // Animations
    Animation blinkAnimation, dealAnimation, leftDealAnimation, rightDealAnimation, userDealAnimation;

    // Cards: hands, stock (top = 0), discard pile (top = last), spreads
    ArrayList<String> userCards = new ArrayList<>(), leftPlayerCards = new ArrayList<>(),
            rightPlayerCards = new ArrayList<>(), deckCards = new ArrayList<>(), discardPile = new ArrayList<>(),
            initialCards = new ArrayList<>(), leftDealtCards = new ArrayList<>(),
            rightDealtCards = new ArrayList<>(), stackCards = new ArrayList<>(), leftPendingCards = new ArrayList<>(),
            rightPendingCards = new ArrayList<>(), leftSpreadCards = new ArrayList<>(),
            rightSpreadCards = new ArrayList<>(), bottomPendingCards = new ArrayList<>(),
            bottomSpreadCards = new ArrayList<>(), turnQueue = new ArrayList<>();
    /** The user's selection, and the spreads on the table that a card can hit. */
    ArrayList<String> selectedCards = new ArrayList<>(), leftHitSpread = new ArrayList<>(),
            rightHitSpread = new ArrayList<>();
    /**
     * Keeps the same order as selectedCards, which toggleCard fills in hand order.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * One flag per hand slot, indexed like userCards. Six is the largest hand, where handFull is
     * set.
     */
    boolean[] selectedFlags = new boolean[6];
    private ArrayList<String> pendingHit = new ArrayList<>();

    // Counters and values
    int cardCount, dealtCount, totalDealCount, remainingCards, userCardCount, leftCardCount, rightCardCount,
            leftPlayerIndex = 1, rightPlayerIndex = 2, gameState, startUserCardSize, remainingTime, tableMode;
    /**
     * spreadDelay is the pause in ms after a computer's draw or spread before that computer moves
     * again.
     */
    long spreadDelay = 700, lastTapTime, renewTime;
    /**
     * step gates the user's actions and hints. userTurnCount picks the lesson: the first turn
     * teaches the spread, later turns teach the hits.
     */
    private int currentSeat, step = STEP_INTRO, userTurnCount;
    /** The card the current hint points at (the one to discard). */
    private String tutorialCard;

    // Flags
    boolean cardPicked, turnReady, handFull, dealToLeft, dealToRight, dealToUser, hasStartUser, isActive,
            isRunning, isLoading, newCardOnly, resumePending, stockShown, timerEnabled, userTurn;

    // Players and services
    AccountUpdater account;
    TableSeat leftPlayer, rightPlayer;
    AppConfig settings;
    private Handler ownHandler;
    /**
     * A new timer is made each user turn. It is cancelled on the draw, at the round's end and in
     * onDestroy.
     */
    private TurnTimer turnTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoplay);
        // Messages go to HowtoplayMessageHandler, and posted runnables run on this handler's
        // looper.
        handler = ownHandler = new Handler(new HowtoplayMessageHandler(this));
        // A new tutorial clears the flag left by an earlier finished one.
        isFinished = false;
        settings = AppConfig.getInstance();
        SoundEffects.getInstance(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer side is always x and the shorter always y, so layout treats the screen as
        // landscape whatever the metrics report.
        screenSize = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
        settings.x = screenSize.x;
        account = new AccountUpdater(getApplicationContext());
        leftPlayer = new TableSeat("tutorial-left", 1, getString(R.string.howtoplay_left_name));
        rightPlayer = new TableSeat("tutorial-right", 2, getString(R.string.howtoplay_right_name));
        // The computer seats' names are stored under their ids, so lookups by id find them.
        for (TableSeat player : new TableSeat[]{leftPlayer, rightPlayer}) account.setName(player.getUserId(), player.getName());

        findViews();
        // Each hand card view gets its own listener instance.
        for (ImageView card : userCardViews) card.setOnClickListener(new TutorialHandClickListener(this));
        discardPileViews[0].setOnClickListener(new DiscardPileClickListener(this, 0));
        leftSpreadViews[0].setOnClickListener(new LeftSpreadClickListener(this, 0));
        rightSpreadViews[0].setOnClickListener(new RightSpreadClickListener(this, 0));
        // All these views go to onClick below, which branches on the view id.
        for (View view : new View[]{newButton, faceUpButton, stockCardView, pickUpArrow, actionButtons[0],
                actionButtons[1], actionButtons[2], findViewById(R.id.leave_button), findViewById(R.id.stay_button),
                overlayView, leftPlayerInfo, rightPlayerInfo}) {
            view.setOnClickListener(this);
        }
        // Must follow findViews, because flight reads dealingCard's layout size.
        buildAnimations();

        // The script
        for (int i = 0; i < 5; i++) initialCards.addAll(Arrays.asList(LEFT_HAND[i], RIGHT_HAND[i], USER_HAND[i]));
        deckCards.addAll(Arrays.asList(STOCK_TOP));
        // Adds every suit and rank 1 to 13 that is neither dealt nor already on the stock top,
        // after STOCK_TOP, so no card appears twice.
        for (char suit : CardRules.SUITS.toCharArray())
            for (int rank = 1; rank <= 13; rank++) {
                String card = suit + "-" + rank;
                if (!initialCards.contains(card) && !deckCards.contains(card)) deckCards.add(card);
            }
        // These are the spreads computerMove checks for with containsAll.
        leftDealtCards.addAll(Arrays.asList(LEFT_SPREAD));
        rightDealtCards.addAll(Arrays.asList(RIGHT_SPREAD));

        // The tutorial round is a no-knock round: the computers always draw.
        gameState = tableMode = 1;
        isActive = isRunning = isLoading = true;
        // Shows the full deck, since nothing has been dealt yet.
        updateStockCount(52);
        updateLeftHand();
        updateRightHand();
        updateUserInfo();
        // The table is ready: the loading view goes and the computer players get their chips.
        handler.sendEmptyMessage(1013);
        // The welcome dialog comes 300 ms after setup. Its button id 1 tells DialogButtonClick
        // which step was answered.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTutorialDialog(1, getString(R.string.howtoplay_welcome), getString(R.string.howtoplay_next));
            }
        }, 300);
    }

    private void findViews() {
        actionPanel = findViewById(R.id.action_panel);
        actionButtons = new Button[]{findViewById(R.id.spread_button), findViewById(R.id.hit_button),
                findViewById(R.id.discard_button)};
        stockLayout = findViewById(R.id.stock_layout);
        newCardLabel = findViewById(R.id.new_card_label);
        faceUpLabel = findViewById(R.id.face_up_label);
        deckView = findViewById(R.id.deck_view);
        revealView = findViewById(R.id.reveal_view);
        optionsPanel = findViewById(R.id.options_panel);
        overlayView = findViewById(R.id.overlay_view);
        loadingView = findViewById(R.id.loading_view);
        cardArrow = findViewById(R.id.card_arrow);
        discardArrow = findViewById(R.id.discard_arrow);
        pickUpArrow = findViewById(R.id.pick_up_arrow);
        faceUpArrow = findViewById(R.id.face_up_arrow);
        dealingCard = findViewById(R.id.dealing_card);
        discardAnimCard = findViewById(R.id.discard_anim_card);
        drawAnimCard = findViewById(R.id.draw_anim_card);
        moveAnimCard = findViewById(R.id.move_anim_card);
        discardPileView = findViewById(R.id.discard_pile);
        pileTopView = findViewById(R.id.pile_top_view);
        pileBottomView = findViewById(R.id.pile_bottom_view);
        hintText = findViewById(R.id.hint_text);
        leftPlayerInfo = findViewById(R.id.left_info);
        rightPlayerInfo = findViewById(R.id.right_info);
        userInfo = findViewById(R.id.user_info);
        stockCountText = findViewById(R.id.stock_count);
        newButton = findViewById(R.id.new_button);
        faceUpButton = findViewById(R.id.face_up_button);
        stockCardView = findViewById(R.id.stock_card);
        cardStackLayout = findViewById(R.id.card_stack);
        leftCardLayout = findViewById(R.id.left_spread);
        rightCardLayout = findViewById(R.id.right_spread);
        leftPlayerView = findViewById(R.id.left_hand);
        rightPlayerView = findViewById(R.id.right_hand);
        // Six slots, matching selectedFlags and the largest hand.
        userCardViews = new ImageView[6];
        int[] ids = {R.id.hand1, R.id.hand2, R.id.hand3, R.id.hand4, R.id.hand5, R.id.hand6};
        for (int i = 0; i < ids.length; i++) userCardViews[i] = findViewById(ids[i]);
        // Single-element arrays, so only index 0 of each gets a listener in onCreate.
        discardPileViews = new View[]{discardPileView};
        leftSpreadViews = new View[]{findViewById(R.id.left_spread_target)};
        rightSpreadViews = new View[]{findViewById(R.id.right_spread_target)};
        // The custom typeface is applied only when AppConfig holds one.
        if (AppConfig.typeface != null) {
            for (TextView text : new TextView[]{hintText, leftPlayerInfo, rightPlayerInfo, userInfo})
                text.setTypeface(AppConfig.typeface);
        }
    }

    private void buildAnimations() {
        // Fades to 0.2 alpha and back every 450 ms without end. Each arrow that uses it must clear
        // it before hiding.
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        blinkAnimation.setDuration(450);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // Scales only the width from 0 about the card's centre, so the card seems to turn over.
        dealAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dealAnimation.setDuration(300);
        // Deal flights take 150 ms, half the 300 ms of play flights in fly.
        leftDealAnimation = flight(STOCK, LEFT, 150);
        leftDealAnimation.setAnimationListener(new TutorialLeftDealListener(this));
        rightDealAnimation = flight(STOCK, RIGHT, 150);
        rightDealAnimation.setAnimationListener(new TutorialRightDealListener(this));
        userDealAnimation = flight(STOCK, HAND, 150);
        userDealAnimation.setAnimationListener(new TutorialUserDealListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // A deal stopped while the screen was away goes on from the seat whose card is next.
        if (resumePending) {
            resumePending = false;
            // remainingCards is recomputed from the cards already dealt.
            remainingCards = 52 - dealtCount;
            dealingCard.setVisibility(View.VISIBLE);
            int seat = dealtCount % 3;
            dealingCard.startAnimation(seat == 0 ? leftDealAnimation
                    : seat == 1 ? rightDealAnimation : userDealAnimation);
        }
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing every callback and message (a null token matches all)
        // keeps delayed steps from running once the screen is gone.
        if (turnTimer != null) turnTimer.cancel();
        ownHandler.removeCallbacksAndMessages(null);
        if (tutorialDialog != null && tutorialDialog.isShowing()) tutorialDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the options panel instead of leaving. Only the leave button sends CLOSE.
        overlayView.setVisibility(View.VISIBLE);
        optionsPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks on views that disableAllControls has turned off.
        if (!view.isEnabled()) return;
        int id = view.getId();
        // The new-card button, the stock card and the pick-up arrow all draw from the stock.
        if (id == R.id.new_button || id == R.id.stock_card || id == R.id.pick_up_arrow) {
            drawCard(false);
        } else if (id == R.id.face_up_button) {
            drawCard(true);
        } else if (id == R.id.spread_button) {
            spreadSelected();
        } else if (id == R.id.hit_button) {
            // The left spread is tried first, so a card that fits both spreads goes left.
            if (canHitSpread(selectedCards, leftHitSpread)) {
                prepareHit();
                hitSpread(1);
            } else if (canHitSpread(selectedCards, rightHitSpread)) {
                prepareHit();
                hitSpread(2);
            }
        } else if (id == R.id.discard_button) {
            // Only the single card the hint points at can be discarded. Any other selection does
            // nothing.
            if (canDiscard(selectedCards, selectedPositions)) {
                hideAllHints();
                discardSelected(0);
            }
        } else if (id == R.id.leave_button) {
            handler.sendEmptyMessage(MessageCodes.CLOSE);
        } else if (view == leftPlayerInfo || view == rightPlayerInfo) {
            // The computer player's profile.
            handler.obtainMessage(1004, (view == leftPlayerInfo ? leftPlayer : rightPlayer).getUserId()).sendToTarget();
        } else {
            // The stay button, the overlay and any other routed view close the options panel.
            hideOptionsPanel();
        }
    }

    // ---- The intro and the deal ----

    /** Shows a step of the tutorial with one button, which DialogButtonClick answers. */
    void showTutorialDialog(int buttonId, String message, String buttonText) {
        // No dialog is built while the activity is finishing.
        if (isFinishing()) return;
        tutorialDialog = new Dialog(this);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tutorialDialog.setContentView(R.layout.howtoplay_dialog);
        // The dialog cannot be cancelled, so the tutorial moves on only through its button.
        tutorialDialog.setCancelable(false);
        // getWindow can be null, so the transparent background is set only when a window exists.
        if (tutorialDialog.getWindow() != null)
            tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) tutorialDialog.findViewById(R.id.tutorial_message)).setText(message);
        Button button = tutorialDialog.findViewById(R.id.tutorial_button);
        button.setText(buttonText);
        button.setOnClickListener(new DialogButtonClick(this, buttonId));
        AppConfig.showDialog(tutorialDialog, this);
    }

    /** The user plays first; the deal goes left, right, user, one card at a time. */
    void userPlaysFirst() {
        // Seat 0 is the user. The turn count restarts so the first user turn teaches the spread.
        currentSeat = 0;
        userTurnCount = 0;
    }

    void dealCards(ArrayList<String> cards) {
        userCards.clear();
        leftPlayerCards.clear();
        rightPlayerCards.clear();
        for (int i = 0; i < cards.size(); i++)
            (i % 3 == 0 ? leftPlayerCards : i % 3 == 1 ? rightPlayerCards : userCards).add(cards.get(i));
        // Only the user's hand is sorted. The computers' hands are shown as backs.
        sortHand();
        dealToLeft = dealToRight = dealToUser = true;
        dealtCount = userCardCount = leftCardCount = rightCardCount = 0;
        totalDealCount = cards.size();
        remainingCards = 52;
        revealView.setVisibility(View.VISIBLE);
        dealingCard.setVisibility(View.VISIBLE);
        // The deal always starts with the left player's flight.
        dealingCard.startAnimation(leftDealAnimation);
    }

    boolean isScreenActive() {
        return isActive;
    }

    /** The screen went away during the deal: the deal stops and goes on when it is back. */
    void stopDealing() {
        dealingCard.clearAnimation();
        dealingCard.setVisibility(View.GONE);
        // The flag onResume reads is set through a posted ResumePendingSetter, not directly here.
        handler.post(new ResumePendingSetter(this));
    }

    void updateStockCount(int count) {
        stockCountText.setText(String.valueOf(count));
    }

    void showDealtCards(int seat, int count) {
        // The user's dealt cards are shown as backs until finishDealing turns them.
        if (seat == 0) renderHand(count, false, -1);
        else showBacks(seat == leftPlayerIndex ? leftPlayerView : rightPlayerView, count);
    }

    /** The deal is done: the "Dealing" label fades, then the user's cards turn face up. */
    void finishDealing() {
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(400);
        fade.setAnimationListener(new RevealFadeListener(this));
        revealView.startAnimation(fade);
        // Posted at 450 ms, just after the 400 ms fade ends.
        handler.postDelayed(new RevealHideRunnable(this), 450);
    }

    void startPlay() {
        handler.postDelayed(new TurnCheckRunnable(this), 1200);
    }

    // ---- The user's turn ----

    boolean isUserTurn() {
        // Also false once the draw is made or the round has ended.
        return currentSeat == 0 && !cardPicked && step != STEP_END;
    }

    /** Offers the stock; only the new card while the discard pile is empty. */
    void startTurn(boolean newOnly, boolean timed) {
        // Counts the user's turns. onCardPicked reads 1 as the spread lesson.
        userTurnCount++;
        step = STEP_DRAW;
        // On the first turn the pile is empty, so only the stock is offered.
        newCardOnly = newOnly || discardPile.isEmpty();
        faceUpArrowVisible = !discardPile.isEmpty();
        timerEnabled = timed;
        remainingTime = TURN_SECONDS;
        // TURN_SECONDS * 1000L gives 30000 ms as a long, ticking every 1000 ms.
        turnTimer = new TurnTimer(this, TURN_SECONDS * 1000L, 1000);
        turnTimer.start();
        hintText.setVisibility(View.GONE);
        handler.post(new ShowStockLauncher(this));
    }

    /** The user's draw: the new card from the stock (false) or the face-up card of the pile (true). */
    void drawCard(boolean faceUp) {
        // The draw is refused unless it is the user's turn, the stock is shown, nothing has been
        // picked yet, and the chosen source has a card.
        if (!userTurn || !stockShown || cardPicked || (faceUp ? discardPile.isEmpty() : deckCards.isEmpty())) return;
        stockShown = newCardOnly = false;
        timerEnabled = false;
        turnTimer.cancel();
        pickUpArrow.clearAnimation();
        pickUpArrow.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.GONE);
        disableAllControls();
        if (faceUp) {
            // The pile's top is its last element. Removing it first lets resetDiscardPile show the
            // card beneath, or a blank.
            String card = discardPile.remove(discardPile.size() - 1);
            resetDiscardPile();
            pileBottomView.setBackgroundResource(getCardResource(card));
            fly(pileBottomView, PILE, HAND, new FaceUpDrawLandedRunnable(this, card));
        } else {
            // The stock's top is index 0, matching the STOCK_TOP order.
            String card = deckCards.remove(0);
            // NewCardDrawLandedUiRunnable leaves adding the card to the hand to its caller.
            userCards.add(card);
            cardCount = userCards.size();
            handFull = cardCount == 6;
            // Shows the stock after removal, so one draw from 37 cards shows 36.
            updateStockCount(deckCards.size());
            fly(pileTopView, STOCK, HAND, new NewCardDrawLandedRunnable(this, card));
        }
        SoundEffects.playCardDealing();
    }

    int getCardPosition(String card) {
        // Gives -1 for a card not in the hand. refreshCards treats that as no card to fade in.
        return userCards.indexOf(card);
    }

    /** After the draw: the first turn teaches the spread, the second the hits. */
    void onCardPicked() {
        updateUserInfo();
        // The arrow is 50 px at 1280 px wide, so 28 px on a 720 px wide screen after integer
        // division.
        int w = scaled(ARROW);
        if (userTurnCount == 1) {
            step = STEP_SPREAD;
            handler.post(new CardArrowTask(this, w, w));
            handler.post(new ShowTapHintRunnable(this));
        } else {
            step = STEP_HIT;
            handler.post(new HitArrowTask(this, w, w));
            postHint(R.string.howtoplay_hit_left);
        }
    }

    /** A tap on hand card i selects it or puts it back. */
    void toggleCard(int i) {
        // Taps on slots beyond the hand are ignored.
        if (i >= userCards.size()) return;
        selectedFlags[i] = !selectedFlags[i];
        selectedCards.clear();
        selectedPositions.clear();
        // Rebuilds both selection lists from the flags, so they stay in hand order whatever order
        // the taps came in.
        for (int k = 0; k < userCards.size(); k++) {
            if (selectedFlags[k]) {
                selectedCards.add(userCards.get(k));
                selectedPositions.add(k);
            }
        }
        renderHand(userCards.size(), true, -1);
        actionPanel.setVisibility(selectedCards.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (step == STEP_SPREAD) {
            // During the spread lesson the hint changes at each tap, telling whether the selection
            // is a spread yet.
            showHint(getString(CardRules.isSpread(selectedCards) ? R.string.howtoplay_spread_ready
                    : R.string.howtoplay_spread_hint));
        } else if (step == STEP_DISCARD && selectedCards.size() == 1 && selectedCards.get(0).equals(tutorialCard)) {
            cardArrow.clearAnimation();
            cardArrow.setVisibility(View.GONE);
            // The first turn and later turns show different discard hints.
            handler.post(userTurnCount == 1 ? new FirstDiscardHintTask(this) : new SecondDiscardHintTask(this));
        }
    }

    /** The Spread button: the selection goes on the table as the user's spread. */
    private void spreadSelected() {
        // Nothing happens outside the spread step, before the drawn card has settled (turnReady),
        // or when the selection is no spread.
        if (step != STEP_SPREAD || !turnReady || !CardRules.isSpread(selectedCards)) return;
        // Copied because clearSelection empties selectedCards below.
        ArrayList<String> spread = new ArrayList<>(selectedCards);
        userCards.removeAll(spread);
        bottomSpreadCards.addAll(spread);
        // stackCards is replaced by a new sorted list of every card the user has spread.
        stackCards = CardRules.sortedByRank(bottomSpreadCards);
        clearSelection();
        hideAllHints();
        disableAllControls();
        SoundEffects.playSpread();
        handler.post(new CardStackLauncher(this));
        handler.post(new SpreadDoneLauncher(this, spread));
        postDiscardHint(new DiscardArrowTask(this, scaled(ARROW), scaled(ARROW)));
    }

    /** The discard step: the arrow points at the card to throw, whose tap then shows the Discard button. */
    private void postDiscardHint(final Runnable arrowTask) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step = STEP_DISCARD;
                // ARROW_X2 is 615. With the hand d-2, d-4, b-9 the row starts at (1280 - 100 -
                // 140) / 2 = 520. 615 is below 660, the third card's edge, but not below 590, the
                // second's, so d-4 becomes the target.
                tutorialCard = userCards.get(cardIndexAt(ARROW_X2));
                // Already on the handler's thread, so it runs directly instead of being posted.
                new ShowTapHintRunnable(Howtoplay.this).run();
                arrowTask.run();
            }
        }, 600);
    }

    /**
     * A card is accepted only in the discard step, after the draw has settled, and only when it is
     * the one target card.
     */
    boolean canDiscard(ArrayList<String> cards, ArrayList<Integer> positions) {
        return step == STEP_DISCARD && turnReady && cards.size() == 1 && positions.size() == 1
                && cards.get(0).equals(tutorialCard);
    }

    /** The seat's selected card goes to the discard pile, which ends the user's turn. */
    void discardSelected(int seat) {
        String card = selectedCards.get(0);
        // Removed by value. The selection holds a single card.
        userCards.remove(card);
        discardPile.add(card);
        clearSelection();
        // Ends the user's turn: no pick, no settled draw, no user turn.
        cardPicked = turnReady = userTurn = false;
        step = STEP_WAIT;
        disableAllControls();
        handler.post(new HandResetLauncher(this));
        drawAnimCard.setBackgroundResource(getCardResource(card));
        // The flight ends at the pile, and the landing runnable carries play on.
        fly(drawAnimCard, HAND, PILE, new TutorialUserDiscardLandedRunnable(this));
        SoundEffects.playCardDealing();
    }

    boolean canHitSpread(ArrayList<String> cards, ArrayList<String> spread) {
        // A hit takes a single card that CardRules accepts on the given spread.
        return step == STEP_HIT && turnReady && cards.size() == 1 && CardRules.canHit(spread, cards.get(0));
    }

    void prepareHit() {
        // Copied because clearSelection empties selectedCards right after.
        pendingHit = new ArrayList<>(selectedCards);
        clearSelection();
    }

    /** The prepared card goes onto the left (1) or right (2) player's spread. */
    void hitSpread(int side) {
        (side == 1 ? leftHitSpread : rightHitSpread).addAll(pendingHit);
        userCards.removeAll(pendingHit);
        // The count is passed, but updateLeftSpread redraws only when the row's size differs from
        // the spread's.
        if (side == 1) updateLeftSpread(pendingHit.size(), false);
        else updateRightSpread(pendingHit.size(), false);
        hideAllHints();
        disableAllControls();
        handler.post(new HitDoneLauncher(this, pendingHit));
        // Playing out the last card ends the round, and changeTurn finds seat 0 with no cards.
        if (userCards.isEmpty()) {
            changeTurn(true, true);
            return;
        }
        // Another card that hits is shown next, else the last discard.
        for (String card : userCards) {
            // The loop only checks whether any card still hits. The hint then names the side that
            // the card under ARROW_X1 hits.
            if (CardRules.canHit(leftHitSpread, card) || CardRules.canHit(rightHitSpread, card)) {
                // ARROW_X1 is 565. With d-2, b-9, b-11 starting at 520, 565 is below 590 and 660,
                // so index 0 (d-2) is checked against the left run.
                boolean left = CardRules.canHit(leftHitSpread, userCards.get(cardIndexAt(ARROW_X1)));
                handler.postDelayed(new CardArrowTask(this, scaled(ARROW), scaled(ARROW)), 600);
                postHint(left ? R.string.howtoplay_hit_left : R.string.howtoplay_hit_right);
                return;
            }
        }
        // With no hit left, the last step is the discard.
        postDiscardHint(new LastCardArrowTask(this, scaled(ARROW), scaled(ARROW)));
    }

    void hideOptionsPanel() {
        optionsPanel.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    // ---- Turns ----

    /**
     * Passes play on: with turnOver false the computer in turn makes its next move, with true the
     * next seat plays. A seat without cards, or roundOver, ends the round.
     */
    void changeTurn(boolean turnOver, boolean roundOver) {
        // Once the round has ended, later calls do nothing.
        if (step == STEP_END) return;
        // The first seat with an empty hand, checked user first, then left, then right. It is -1
        // when all seats still hold cards.
        int out = userCards.isEmpty() ? 0 : leftPlayerCards.isEmpty() ? 1 : rightPlayerCards.isEmpty() ? 2 : -1;
        if (roundOver || out >= 0) {
            // A roundOver call with all hands still holding cards names the seat whose turn it is
            // as winner.
            finishRound(out >= 0 ? out : currentSeat);
        } else if (!turnOver) {
            // On the user's seat, turnOver false waits for the user's next action.
            if (currentSeat != 0) computerMove(currentSeat);
        } else {
            // Seats go 0, 1, 2, then back to 0.
            playNextTurn((currentSeat + 1) % 3);
        }
    }

    void playNextTurn(int seat) {
        currentSeat = seat;
        if (seat == 0) {
            // The user's turn starts through TurnCheckRunnable after 500 ms. A computer turn shows
            // a hint, then moves after 1000 ms.
            handler.postDelayed(new TurnCheckRunnable(this), 500);
            return;
        }
        showHint(getString(R.string.howtoplay_turn, (seat == 1 ? leftPlayer : rightPlayer).getName()));
        handler.postDelayed(seat == 1 ? new LeftPlayerTurn(this) : new RightPlayerTurn(this), 1000);
    }

    boolean canKnock(ArrayList<String> hand, int seat) {
        return CardRules.canKnock(hand);
    }

    boolean isUsefulCard(ArrayList<String> handPlusCard, String card, int seat) {
        // Useful when CardRules finds a set with the card in the given hand.
        return !CardRules.setWith(handPlusCard, card).isEmpty();
    }

    boolean hasMatchingCard(ArrayList<String> hand, String card) {
        return !CardRules.runWith(hand, card).isEmpty();
    }

    void pickFromDeck(final int seat, String card) {
        // The card joins the hand before the flight, so landingSlot already counts it.
        seatCards(seat).add(card);
        // The count shown is one below deckCards' size, as the card is not removed from deckCards
        // here.
        updateStockCount(deckCards.size() - 1);
        final ImageView slot = landingSlot(seat);
        fly(drawAnimCard, STOCK, seat == 1 ? LEFT : RIGHT, new Runnable() {
            @Override
            public void run() {
                new ImageUpdateRunnable(Howtoplay.this, slot, seat).run();
                // After the landing and spreadDelay, changeTurn(false, false) lets the same
                // computer make its move after the draw.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeTurn(false, false);
                    }
                }, spreadDelay);
            }
        });
        SoundEffects.playCardDealing();
    }

    void pickFromPile(final int seat, String card) {
        // Removed by value, not by top position.
        discardPile.remove(card);
        seatCards(seat).add(card);
        resetDiscardPile();
        moveAnimCard.setBackgroundResource(getCardResource(card));
        final ImageView slot = landingSlot(seat);
        fly(moveAnimCard, PILE, seat == 1 ? LEFT : RIGHT, new Runnable() {
            @Override
            public void run() {
                // The landing fills the slot, and a per-seat runnable continues from the pile
                // pick.
                new PilePickRunnable(Howtoplay.this, slot, seat).run();
                handler.post(seat == 1 ? new LeftTookPileRunnable(Howtoplay.this)
                        : new RightTookPileRunnable(Howtoplay.this));
            }
        });
        SoundEffects.playCardDealing();
    }

    /**
     * A computer's next move after its draw: lay its scripted spread, or another spread it holds,
     * hit the other computer's spread or its own, else discard.
     */
    private void computerMove(int seat) {
        ArrayList<String> hand = seatCards(seat);
        ArrayList<String> own = seat == 1 ? leftHitSpread : rightHitSpread;
        ArrayList<String> other = seat == 1 ? rightHitSpread : leftHitSpread;
        ArrayList<String> dealt = seat == 1 ? leftDealtCards : rightDealtCards;
        ArrayList<String> found = CardRules.findSpread(hand);
        // Each hit search checks the hand against a single spread, the other computer's or the
        // seat's own.
        String otherHit = CardRules.findHit(hand, Arrays.asList(other), new int[1]);
        String ownHit = CardRules.findHit(hand, Arrays.asList(own), new int[1]);
        // The order of priority is the scripted spread, any spread found, a hit on the other
        // spread, a hit on its own, else a discard. The left hand that took d-4 holds d-3, d-4,
        // d-5 and takes the first branch.
        if (own.isEmpty() && !dealt.isEmpty() && hand.containsAll(dealt)) {
            handler.post(seat == 1 ? new LeftScriptedSpreadRunnable(this) : new RightScriptedSpreadRunnable(this));
        } else if (own.isEmpty() && found.size() >= 3) {
            // The found spread is stored where the posted runnable reads it.
            if (seat == 1) leftSpreadCards = found;
            else rightSpreadCards = found;
            handler.post(seat == 1 ? new LeftFoundSpreadRunnable(this) : new RightFoundSpreadRunnable(this));
        } else if (otherHit != null) {
            hand.remove(otherHit);
            other.add(otherHit);
            ArrayList<String> hit = new ArrayList<>(Arrays.asList(otherHit));
            handler.post(seat == 1 ? new LeftHitsRightRunnable(this, hit) : new RightHitsLeftRunnable(this, hit));
        } else if (ownHit != null) {
            hand.remove(ownHit);
            own.add(ownHit);
            ArrayList<String> hit = new ArrayList<>(Arrays.asList(ownHit));
            handler.post(seat == 1 ? new LeftHitsOwnRunnable(this, hit) : new RightHitsOwnRunnable(this, hit));
        } else {
            // Discards the card CardRules picks, and updates the hand view before the card flies
            // to the pile.
            String card = CardRules.chooseDiscard(hand);
            hand.remove(card);
            discardPile.add(card);
            if (seat == 1) updateLeftHand();
            else updateRightHand();
            discardAnimCard.setBackgroundResource(getCardResource(card));
            fly(discardAnimCard, seat == 1 ? LEFT : RIGHT, PILE, new ComputerDiscardLandedRunnable(this, seat));
            SoundEffects.playCardDealing();
        }
    }

    /** Lays the seat's pending cards on the table as its spread, then the seat moves on. */
    void spreadCards(ArrayList<String> cards, int side) {
        // Copied first, because cards can be the pending list this method then replaces.
        ArrayList<String> spread = new ArrayList<>(cards);
        seatCards(side).removeAll(spread);
        SoundEffects.playSpread();
        if (side == 1) {
            leftHitSpread.addAll(spread);
            // Replaced by a new empty list rather than cleared, so the copy above is the only
            // record.
            leftPendingCards = new ArrayList<>();
            updateLeftSpread(spread.size(), true);
            updateLeftHand();
        } else {
            rightHitSpread.addAll(spread);
            rightPendingCards = new ArrayList<>();
            updateRightSpread(spread.size(), true);
            updateRightHand();
        }
        // After spreadDelay the same seat moves again, e.g. to hit or discard.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeTurn(false, false);
            }
        }, spreadDelay);
    }

    ArrayList<String> appendCards(ArrayList<String> target, ArrayList<String> add) {
        // Works on a copy, keeps target's order and appends only cards it does not already hold.
        ArrayList<String> cards = new ArrayList<>(target);
        for (String card : add) if (!cards.contains(card)) cards.add(card);
        return cards;
    }

    /** The user played out all cards (or a computer did): the round ends on Winner. */
    private void finishRound(int winner) {
        // STEP_END makes changeTurn return early and isUserTurn false, so no later step goes on.
        step = STEP_END;
        userTurn = false;
        if (turnTimer != null) turnTimer.cancel();
        hideAllHints();
        disableAllControls();
        if (winner == 0) showHint(getString(R.string.howtoplay_out));
        // Winner opens 2000 ms later, leaving the last hint on screen.
        handler.postDelayed(new WinnerLaunchRunnable(this, resultArray(winner)), 2000);
    }

    /** One entry a seat, in the keys Winner reads; the tutorial plays for no chips. */
    private JSONArray resultArray(int winner) {
        JSONArray result = new JSONArray();
        try {
            // Three entries, seats 0 to 2. Each scores the cards still in its hand, and only the
            // winner has won and tonkingOUT set.
            for (int seat = 0; seat < 3; seat++) {
                ArrayList<String> hand = seatCards(seat);
                JSONObject entry = new JSONObject();
                entry.put(JsonKeys.SEAT_INDEX, seat);
                entry.put(JsonKeys.USER_NAME, seat == 0 ? PreferenceManager.getUserName()
                        : (seat == 1 ? leftPlayer : rightPlayer).getName());
                entry.put("pp", seat == 0 ? PreferenceManager.getProfilePic() : R.drawable.menew);
                entry.put(JsonKeys.WON, seat == winner);
                entry.put(JsonKeys.SCORE, CardRules.total(hand));
                entry.put(JsonKeys.CARDS, new JSONArray(hand));
                entry.put(JsonKeys.CHIPS, 0L);
                entry.put("knocker", false);
                entry.put("autoWin", 0);
                entry.put("tonkingOUT", seat == winner ? 1 : 0);
                entry.put("penalty", 0L);
                result.put(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    void setGameActive(boolean active) {
        // Sets isLoading, not isActive, despite the method's name.
        isLoading = active;
        loadingView.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    void dismissProgress() {
        loadingView.setVisibility(View.GONE);
    }

    // ---- Drawing the table ----

    int getCardResource(String card) {
        // A card string such as "c-7" becomes the drawable name "c7". getIdentifier returns 0 when
        // no drawable has that name.
        return getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
    }

    /** Redraws the user's hand in order; the card at pos (the one just drawn) fades in. */
    void refreshCards(int pos, boolean animate) {
        // The card at pos is remembered before sorting, so the fade-in follows it to its sorted
        // place. A c-7 added at index 5 of d-2, d-4, a-7, b-7, b-9 fades in at index 4.
        String focus = animate && pos >= 0 && pos < userCards.size() ? userCards.get(pos) : null;
        sortHand();
        renderHand(userCards.size(), true, focus == null ? -1 : userCards.indexOf(focus));
        updateUserInfo();
    }

    void arrangeUserCards() {
        renderHand(userCards.size(), true, -1);
        updateUserInfo();
    }

    void refreshUserHand() {
        clearSelection();
        renderHand(userCards.size(), true, -1);
    }

    void showSpreadDone(int count, boolean animate) {
        updateUserInfo();
    }

    void showHitDone(int count, boolean animate) {
        updateUserInfo();
    }

    void updateActionButtons(boolean spread, boolean hit, boolean discard) {
        actionButtons[0].setEnabled(spread);
        actionButtons[1].setEnabled(hit);
        actionButtons[2].setEnabled(discard);
    }

    void resetDiscardPile() {
        // An empty pile shows a blank card, else its last card.
        if (discardPile.isEmpty()) discardPileView.setBackgroundResource(R.drawable.blankcard);
        else discardPileView.setBackgroundResource(getCardResource(discardPile.get(discardPile.size() - 1)));
    }

    void updateLeftHand() {
        showBacks(leftPlayerView, leftPlayerCards.size());
        updatePlayerInfo(leftPlayerInfo, leftPlayer.getName());
    }

    void updateRightHand() {
        showBacks(rightPlayerView, rightPlayerCards.size());
        updatePlayerInfo(rightPlayerInfo, rightPlayer.getName());
    }

    /** Shows the left player's spread as it is on the table; a hit plays its sound. */
    void updateLeftSpread(int count, boolean isNew) {
        // Skips the redraw when the row already shows every card, so repeated calls do not replay
        // the hit sound.
        if (leftCardLayout.getChildCount() == leftHitSpread.size()) return;
        leftCardViews = showCards(leftCardLayout, CardRules.sortedByRank(leftHitSpread), false);
        // A new spread plays no hit sound. spreadCards has already played the spread sound.
        if (!isNew) SoundEffects.playHit();
    }

    void updateRightSpread(int count, boolean isNew) {
        if (rightCardLayout.getChildCount() == rightHitSpread.size()) return;
        rightCardViews = showCards(rightCardLayout, CardRules.sortedByRank(rightHitSpread), false);
        if (!isNew) SoundEffects.playHit();
    }

    void updatePlayerInfo(TextView info, String name) {
        // The count comes from the hand that matches the given text view.
        int count = (info == leftPlayerInfo ? leftPlayerCards : rightPlayerCards).size();
        info.setText(getResources().getQuantityString(R.plurals.howtoplay_seat, count, name, count));
    }

    void disableAllControls() {
        for (View view : new View[]{newButton, faceUpButton, pickUpArrow, actionButtons[0], actionButtons[1],
                actionButtons[2]}) {
            view.setEnabled(false);
        }
        // Disabled controls are also dimmed to half alpha, along with the whole stock area.
        newButton.setAlpha(0.5f);
        faceUpButton.setAlpha(0.5f);
        stockLayout.setAlpha(0.5f);
    }

    void hideAllHints() {
        for (ImageView arrow : new ImageView[]{cardArrow, discardArrow, pickUpArrow, faceUpArrow}) {
            arrow.clearAnimation();
            // cardArrow is removed from layout, while the other arrows keep their space.
            arrow.setVisibility(arrow == cardArrow ? View.GONE : View.INVISIBLE);
        }
        faceUpArrowVisible = false;
        hintText.setVisibility(View.GONE);
    }

    private void showHint(String text) {
        hintText.setText(text);
        hintText.setVisibility(View.VISIBLE);
    }

    /** Shows the hint text after the arrow task posted just before it. */
    private void postHint(final int text) {
        // The same 600 ms delay as the arrow tasks, so the text and the arrow appear together.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHint(getString(text));
            }
        }, 600);
    }

    private void updateUserInfo() {
        userInfo.setText(getString(R.string.howtoplay_points, CardRules.total(userCards)));
    }

    private void clearSelection() {
        // Clears the flags as well as the lists, so the next render lowers every card.
        Arrays.fill(selectedFlags, false);
        selectedCards.clear();
        selectedPositions.clear();
    }

    private void sortHand() {
        ArrayList<String> sorted = CardRules.sortedByRank(userCards);
        userCards.clear();
        userCards.addAll(sorted);
    }

    private int scaled(int size) {
        // Integer division truncates: 190 at 1280 px becomes 190 * 720 / 1280 = 106 on a 720 px
        // wide screen.
        return size * screenSize.x / 1280;
    }

    /** The hand card whose visible part lies under x (px of a 1280 px wide screen). */
    private int cardIndexAt(int x) {
        int n = userCards.size();
        // The row is centred, being one card wide plus one step per extra card: three cards give
        // (1280 - 100 - 140) / 2 = 520.
        int left = (1280 - HAND_W - (n - 1) * HAND_STEP) / 2;
        // Checked right to left, because a later card covers the earlier one's right part. Any x
        // left of the second card gives 0.
        for (int i = n - 1; i > 0; i--) if (x >= left + i * HAND_STEP) return i;
        return 0;
    }

    /** Lays out count hand cards, face up or as backs; selected ones stand higher. */
    private void renderHand(int count, boolean faces, int focus) {
        // Cards keep an 89:64 height to width ratio. 100 px at 1280 becomes 56 px wide and 77 px
        // high on a 720 px screen.
        int width = scaled(HAND_W), height = width * 89 / 64;
        // Computed in 1280 px units and scaled per card, as in cardIndexAt, so taps and drawing
        // agree.
        int left = (1280 - HAND_W - (count - 1) * HAND_STEP) / 2;
        for (int i = 0; i < userCardViews.length; i++) {
            ImageView view = userCardViews[i];
            view.clearAnimation();
            if (i >= count) {
                view.setVisibility(View.GONE);
                continue;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                    Gravity.BOTTOM | Gravity.LEFT);
            params.leftMargin = scaled(left + i * HAND_STEP);
            // A selected card stands 24 px (at 1280) above the others.
            params.bottomMargin = scaled(HAND_BOTTOM + (selectedFlags[i] ? HAND_LIFT : 0));
            view.setLayoutParams(params);
            // Shows backs when faces is false or the slot has no card in the list.
            view.setBackgroundResource(faces && i < userCards.size() ? getCardResource(userCards.get(i))
                    : R.drawable.card_2);
            view.setVisibility(View.VISIBLE);
            // Only the focus card fades in from 0.2 alpha. A focus of -1 fades none.
            if (i == focus) {
                Animation fadeIn = new AlphaAnimation(0.2f, 1f);
                fadeIn.setDuration(300);
                view.startAnimation(fadeIn);
            }
        }
    }

    private void showBacks(LinearLayout row, int count) {
        // An array of nulls serves only for its size, since showCards never reads cards when backs
        // is set.
        String[] backs = new String[count];
        showCards(row, Arrays.asList(backs), true);
    }

    /** Fills a row with overlapping cards 64 px wide at 1280 px (card backs when backs is set). */
    private ImageView[] showCards(LinearLayout row, List<String> cards, boolean backs) {
        row.removeAllViews();
        ImageView[] views = new ImageView[cards.size()];
        int width = scaled(64), height = width * 89 / 64;
        for (int i = 0; i < cards.size(); i++) {
            views[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Each card after the first overlaps the one before by 40 of its 64 px, leaving 24 px
            // visible at 1280.
            if (i > 0) params.leftMargin = -scaled(40);
            views[i].setLayoutParams(params);
            views[i].setBackgroundResource(backs ? R.drawable.card_2 : getCardResource(cards.get(i)));
            row.addView(views[i]);
        }
        return views;
    }

    private ArrayList<String> seatCards(int seat) {
        return seat == 0 ? userCards : seat == 1 ? leftPlayerCards : rightPlayerCards;
    }

    /** Shows the seat's hand with an empty place for the card on its way; its landing fills it. */
    private ImageView landingSlot(int seat) {
        LinearLayout row = seat == 1 ? leftPlayerView : rightPlayerView;
        // The hand already holds the incoming card, so its slot is the row's last child, hidden
        // until the landing.
        showBacks(row, seatCards(seat).size());
        ImageView slot = (ImageView) row.getChildAt(row.getChildCount() - 1);
        slot.setVisibility(View.INVISIBLE);
        return slot;
    }

    /** A move from one point of the table to another, in px. */
    private Animation flight(float[] from, float[] to, int duration) {
        // Every flight is sized from dealingCard, whichever view flies.
        int halfW = dealingCard.getLayoutParams().width / 2, halfH = dealingCard.getLayoutParams().height / 2;
        // Deltas are fractions times the screen size, less half the card. STOCK on a 1280 by 720
        // screen is 568 by 144 before that offset, measured from the view's laid-out position.
        Animation animation = new TranslateAnimation(from[0] * screenSize.x - halfW, to[0] * screenSize.x - halfW,
                from[1] * screenSize.y - halfH, to[1] * screenSize.y - halfH);
        animation.setDuration(duration);
        return animation;
    }

    /** Flies a card and runs the step that follows once it has landed. */
    private void fly(View card, float[] from, float[] to, Runnable landed) {
        // Play flights last 300 ms. The view is made visible before the animation starts.
        Animation animation = flight(from, to, 300);
        animation.setAnimationListener(new LandingListener(landed));
        card.setVisibility(View.VISIBLE);
        card.startAnimation(animation);
    }

    /** Runs a step when a flying card's animation ends. */
    private static final class LandingListener implements Animation.AnimationListener {
        private final Runnable landed;

        LandingListener(Runnable landed) {
            this.landed = landed;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            landed.run();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
