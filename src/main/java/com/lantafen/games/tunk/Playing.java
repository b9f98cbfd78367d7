package com.lantafen.games.tunk;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.JsonKeys;
import utils.PreferenceManager;

/**
 * The table against two computer players. Seat 0 is the user, seat 1 the left and seat 2 the right
 * computer; the "bottom" names belong to the left seat and the "top" names to the right one. Each
 * seat puts the bet in the pot as its boot, five cards are dealt to each, and the seats play in turn:
 * draw from the stock or take the discard, lay spreads, hit spreads, discard. A round ends by a
 * knock (the lowest hand wins), by a seat playing out its cards, by a tonk in a dealt hand or by an
 * empty stock. With the "Type" extra 1 nobody may knock.
 */
public class Playing extends BaseActivity implements View.OnClickListener {
    static Handler handler;
    private Handler gameHandler;

    /** How a round ended, kept in the result. */
    static final int END_KNOCK = 0, END_OUT = 1, END_TONK = 2, END_STOCK = 3;
    static final int FLIGHT = 300, LEG = 120, THINK = 700, NEW_GAME_SECONDS = 3, IDLE_SECONDS = 10;
    /** Places on the table, as parts of its width and height away from the stock. */
    static final float[] AT_STOCK = {0f, 0f}, AT_DISCARD = {0.11f, 0f}, AT_USER = {0.06f, 0.5f},
            AT_LEFT = {-0.4f, -0.12f}, AT_RIGHT = {0.51f, -0.12f};

    AppConfig appData = AppConfig.getInstance();
    AccountUpdater bankManager;
    SoundEffects soundEffects;
    Point screenSize;
    Random random = new Random();
    TableSeat leftPlayer, rightPlayer, userPlayer;
    TextView leftInfo, rightInfo, userInfo, betText;

    // Cards: hands, stock, discard pile, the spreads on the table and what a computer is laying down.
    ArrayList<String> deck = new ArrayList<String>(), discardPile = new ArrayList<String>();
    ArrayList<String> userCards = new ArrayList<String>(), leftHand = new ArrayList<String>(),
            rightHand = new ArrayList<String>();
    ArrayList<ArrayList<String>> userSpreads = new ArrayList<ArrayList<String>>(),
            leftSpreads = new ArrayList<ArrayList<String>>(), rightSpreads = new ArrayList<ArrayList<String>>();
    ArrayList<String> leftLongSpread = new ArrayList<String>(), leftSpreadOfThree = new ArrayList<String>(),
            leftLaidCards = new ArrayList<String>();
    ArrayList<String> rightLongSpread = new ArrayList<String>(), rightSpreadOfThree = new ArrayList<String>(),
            rightLaidCards = new ArrayList<String>();
    /** The user's spread cards, the spread just laid (lastUserSpread) and the user's cards still to lay (none). */
    ArrayList<String> userSpreadCards = new ArrayList<String>(), lastUserSpread = new ArrayList<String>(),
            userCardsToLay = new ArrayList<String>();
    /** Seats queued to play straight on; offline every seat plays its whole turn, so it stays empty. */
    ArrayList<Integer> queuedSeats = new ArrayList<Integer>();
    /** The selected cards: the candidate of a spread, a hit or a discard. */
    ArrayList<String> selection = new ArrayList<String>();

    // Views.
    TextView[] cardViews, userSpreadViews = new TextView[0], leftSpreadViews = new TextView[0],
            rightSpreadViews = new TextView[0];
    ImageView[] bootViews, leftNewSpreadViews = new ImageView[0], rightNewSpreadViews = new ImageView[0];
    boolean[] selectedCards = new boolean[6];
    LinearLayout leftNewSpreadRow, rightNewSpreadRow, userNewSpreadRow, handRow, userSpreadRow, leftSpreadRow, rightSpreadRow;
    LinearLayout leftPile, rightPile;
    TextView countdownText, statusText, discardView, potButton, knockButton, sortButton, winBadge, deckCountText;
    TextView spreadButton, hitButton, discardButton, exitButton;
    ImageView pileView, dealView, deckView, messageView, stockView, leftAvatar, rightAvatar, userAvatar;
    View stockOverlay, discardOverlay, handOverlay, handView, idleHint, stockHint, discardHint, tapHereView;
    View selectionPanel, userTurnView, winOverlay, loaderView;
    Dialog exitDialog;

    // Animations.
    Animation clickAnimation, dealAnimation, fadeIn, fadeOut, pickAnimation, revealAnimation;
    Animation userDealAnimation, leftDealAnimation, rightDealAnimation;
    AnimationDrawable winAnimation;

    // The deal: legs dealt, cards shown per seat, the stock count.
    int dealtCount, totalToDeal = 15;
    int userCardCount, leftCardCount, rightCardCount, countdown, deckCount;
    int leftSeatIndex = 1, rightSeatIndex = 2;
    boolean userSeatActive = true, leftSeatActive = true, rightSeatActive = true;

    // The round's state.
    int knockState, currentSeat = -1, nextSeat, cardCount, handSize, ticks, lastCountdown, waitCount;
    boolean active, dealing, drawn, busy, countdownDone, forceFinish, inGame, interactive, pendingFlag,
            resultShown, roundActive, handFull, roundOver, sortBySequence, starting, tapEnabled, turnActive;
    long lastTapTime, spreadDelay = 500;
    JSONArray result;

    // Timers: the new game countdown (java.util.Timer), its resumption after the exit dialog,
    // and the user's idle hint.
    Timer countdownTimer;
    CountDownTimer stayTimer, turnTimer;

    // Bet and pot. Tables' bets (its asset) and PrivateTable's boots are the levels the bet snaps to.
    long betAmount, currentBet;
    long[] betLevelsA = {500, 1000, 2000, 3000, 5000, 7000, 9500, 15000, 25000, 50000};
    long[] betLevelsB = {500, 1000, 1500, 2000, 3000, 4000, 5000, 6000, 7000, 9500, 12000, 14500, 15000,
            20000, 25000, 30000, 40000, 50000, 60000, 70000, 75000, 100000};
    /** A bet may be at most half the user's chips, as Tables asks for twice a table's bet. */
    int chipDivisor = 2;
    float potMultiplier = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        handler = gameHandler = new Handler(new GameMessageHandler(this));
        bankManager = new AccountUpdater(getApplicationContext());
        soundEffects = SoundEffects.getInstance(getApplicationContext());
        if (appData.screenWidth == 0) {
            appData.screenWidth = getResources().getDisplayMetrics().widthPixels;
            appData.screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        screenSize = new Point(appData.screenWidth, appData.screenHeight);

        // Tables and the menu's Play Now send "Type" (0 knock, 1 no knock) with the bet in AppConfig;
        // the last bet of each kind of table is kept as ValueK3 / ValueNK3.
        knockState = getIntent().getIntExtra("Type", 0);
        long bet = appData.currentBet > 0 ? appData.currentBet
                : knockState == 0 ? PreferenceManager.getValueK3() : PreferenceManager.getValueNK3();
        currentBet = bet > 0 ? bet : betLevelsA[0];
        appData.chips = appData.totalChips = PreferenceManager.getChips();

        leftPlayer = new TableSeat("cpu-left", 1, getString(R.string.playing_computer, 1), R.drawable.menew);
        rightPlayer = new TableSeat("cpu-right", 2, getString(R.string.playing_computer, 2), R.drawable.menew);
        userPlayer = new TableSeat(PreferenceManager.getPlayerId(), 0, PreferenceManager.getUserName(),
                PreferenceManager.getProfilePic());
        userPlayer.noKnock = knockState != 0;
        for (TableSeat player : new TableSeat[]{leftPlayer, rightPlayer}) {
            bankManager.setName(player.getUserId(), player.getName());
            if (Long.parseLong(bankManager.getUserCopy(player.getUserId()).get("chips")) <= 1000)
                bankManager.addChips(player.getUserId(), 200000, true);
        }
        findViews();
        buildAnimations();
        startNewGame(currentBet);
    }

    private void findViews() {
        exitButton = (TextView) findViewById(R.id.playing_exit);
        betText = (TextView) findViewById(R.id.playing_bet);
        potButton = (TextView) findViewById(R.id.playing_pot);
        leftAvatar = (ImageView) findViewById(R.id.left_avatar);
        rightAvatar = (ImageView) findViewById(R.id.right_avatar);
        userAvatar = (ImageView) findViewById(R.id.user_avatar);
        leftInfo = (TextView) findViewById(R.id.left_info);
        rightInfo = (TextView) findViewById(R.id.right_info);
        userInfo = (TextView) findViewById(R.id.user_info);
        leftPile = (LinearLayout) findViewById(R.id.left_pile);
        rightPile = (LinearLayout) findViewById(R.id.right_pile);
        leftSpreadRow = (LinearLayout) findViewById(R.id.left_spreads);
        rightSpreadRow = (LinearLayout) findViewById(R.id.right_spreads);
        leftNewSpreadRow = (LinearLayout) findViewById(R.id.left_new_spread);
        rightNewSpreadRow = (LinearLayout) findViewById(R.id.right_new_spread);
        stockView = (ImageView) findViewById(R.id.stock);
        stockOverlay = findViewById(R.id.stock_overlay);
        deckCountText = (TextView) findViewById(R.id.stock_count);
        discardView = (TextView) findViewById(R.id.discard);
        discardOverlay = findViewById(R.id.discard_overlay);
        stockHint = findViewById(R.id.stock_hint);
        discardHint = findViewById(R.id.discard_hint);
        idleHint = findViewById(R.id.idle_hint);
        tapHereView = findViewById(R.id.tap_here);
        bootViews = new ImageView[]{(ImageView) findViewById(R.id.boot_user), (ImageView) findViewById(R.id.boot_left),
                (ImageView) findViewById(R.id.boot_right)};
        userSpreadRow = (LinearLayout) findViewById(R.id.user_spreads);
        userNewSpreadRow = (LinearLayout) findViewById(R.id.user_new_spread);
        userTurnView = findViewById(R.id.your_turn);
        handRow = (LinearLayout) findViewById(R.id.hand);
        handOverlay = findViewById(R.id.hand_overlay);
        handView = findViewById(R.id.hand_block);
        selectionPanel = findViewById(R.id.actions);
        spreadButton = (TextView) findViewById(R.id.btn_spread);
        hitButton = (TextView) findViewById(R.id.btn_hit);
        discardButton = (TextView) findViewById(R.id.btn_discard);
        knockButton = (TextView) findViewById(R.id.btn_knock);
        sortButton = (TextView) findViewById(R.id.btn_sort);
        statusText = (TextView) findViewById(R.id.status);
        countdownText = (TextView) findViewById(R.id.countdown);
        messageView = (ImageView) findViewById(R.id.fly_message);
        pileView = (ImageView) findViewById(R.id.fly_pile);
        deckView = (ImageView) findViewById(R.id.fly_deck);
        dealView = (ImageView) findViewById(R.id.fly_deal);
        winOverlay = findViewById(R.id.win_overlay);
        winBadge = (TextView) findViewById(R.id.win_badge);
        loaderView = findViewById(R.id.loader);

        // The hand: six card views (a drawn card makes six), a tap selects.
        cardViews = new TextView[6];
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i] = cardView(null, 44, 62);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardViews[i].getLayoutParams();
            params.leftMargin = dp(3);
            cardViews[i].setOnClickListener(new UserCardClickListener(this));
            cardViews[i].setVisibility(View.GONE);
            handRow.addView(cardViews[i]);
        }
        for (View view : new View[]{exitButton, stockView, discardView, spreadButton, hitButton, discardButton,
                knockButton, sortButton, leftAvatar, rightAvatar})
            view.setOnClickListener(this);
        userAvatar.setImageResource(userPlayer.avatar);
        for (TextView text : new TextView[]{betText, potButton, leftInfo, rightInfo, userInfo, statusText,
                countdownText, knockButton, sortButton, spreadButton, hitButton, discardButton, winBadge})
            text.setTypeface(AppConfig.typeface);
    }

    private void buildAnimations() {
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        dealAnimation = new ScaleAnimation(0.2f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dealAnimation.setDuration(250);
        pickAnimation = new TranslateAnimation(0, 0, -dp(16), 0);
        pickAnimation.setDuration(200);
        revealAnimation = new AlphaAnimation(0.3f, 1f);
        revealAnimation.setDuration(150);
        revealAnimation.setAnimationListener(new HandRevealListener(this));
        // One leg of the deal a seat: the user, then the left, then the right seat, fifteen legs.
        userDealAnimation = flight(AT_STOCK, AT_USER, LEG);
        userDealAnimation.setAnimationListener(new PlayerAnimationListener(this));
        leftDealAnimation = flight(AT_STOCK, AT_LEFT, LEG);
        leftDealAnimation.setAnimationListener(new CardAnimationListener(this));
        rightDealAnimation = flight(AT_STOCK, AT_RIGHT, LEG);
        rightDealAnimation.setAnimationListener(new DealAnimationListener3(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // A deal the pause stopped is dealt out at once.
        if (pendingFlag) {
            pendingFlag = false;
            if (dealing && starting)
                completeDeal();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
        stopCountdown();
        if (turnTimer != null)
            turnTimer.cancel();
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
        gameHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        if (view == stockView) {
            drawFromStock();
        } else if (view == discardView) {
            takeFromPile();
        } else if (view == spreadButton) {
            spreadSelection();
        } else if (view == hitButton) {
            hitAnywhere();
        } else if (view == discardButton) {
            discardSelection();
        } else if (view == knockButton) {
            userKnock();
        } else if (view == sortButton) {
            SoundEffects.playButtonClick();
            sortBySequence = !sortBySequence;
            sortHand();
            selection.clear();
            clearSelection();
            refreshHand(0, false);
            handler.post(new SortButtonUpdater(this, true));
            handler.postDelayed(new SortButtonUpdater(this, false), 300);
        } else if (view == exitButton) {
            exitButton.startAnimation(clickAnimation);
            showExitDialog();
        } else if (view == leftAvatar || view == rightAvatar) {
            // The opponent's profile.
            Message message = Message.obtain(handler, 1004, (view == leftAvatar ? leftPlayer : rightPlayer).getUserId());
            handler.sendMessage(message);
        } else if (exitDialog != null && exitDialog.isShowing()) {
            // "Stay" in the exit dialog: a paused countdown to the next game goes on.
            SoundEffects.playButtonClick();
            exitDialog.dismiss();
            if (roundOver && lastCountdown > 0 && countdownTimer == null && stayTimer == null)
                stayTimer = new NewGameCountdownTimer(this, lastCountdown * 1000L, 1000).start();
        }
    }

    // ---- A new game: boots, deal, first turn ----

    /** Starts a round with this bet: every seat puts it in the pot, then five cards are dealt to each. */
    void startNewGame(long bet) {
        stopCountdown();
        roundOver = busy = resultShown = forceFinish = countdownDone = drawn = turnActive = false;
        roundActive = inGame = starting = true;
        currentSeat = -1;
        betAmount = currentBet = appData.betAmount = bet;
        for (ArrayList<String> cards : new ArrayList[]{userCards, leftHand, rightHand, discardPile, userSpreadCards,
                lastUserSpread, selection, leftLaidCards, leftSpreadOfThree, leftLongSpread, rightLaidCards, rightSpreadOfThree, rightLongSpread})
            cards.clear();
        userSpreads.clear();
        leftSpreads.clear();
        rightSpreads.clear();
        leftPlayer.knockLock = rightPlayer.knockLock = userPlayer.knockLock = 0;
        selectedCards = new boolean[6];
        for (LinearLayout row : new LinearLayout[]{leftNewSpreadRow, rightNewSpreadRow, userNewSpreadRow, leftPile, rightPile})
            row.removeAllViews();
        showSpreads(0);
        showSpreads(1);
        showSpreads(2);
        refreshHand(0, false);
        for (View view : new View[]{statusText, countdownText, winOverlay, winBadge, userTurnView, idleHint,
                tapHereView, stockHint, discardHint, loaderView, handView})
            view.setVisibility(View.GONE);
        winBadge.clearAnimation();
        discardView.setVisibility(View.INVISIBLE);
        selectionPanel.setVisibility(View.INVISIBLE);
        setKnockEnabled(false);
        updateBet(this, bet);
        potButton.setText("0");
        deck = CardRules.newDeck(random);
        countdown = deckCount = deck.size();
        updateDeckCount(deckCount);

        // The boots: each seat pays the bet into the pot, the chips fly there.
        changeChips(0, -bet);
        changeChips(1, -bet);
        changeChips(2, -bet);
        float[][] to = {{0.03f, -0.68f}, {0.42f, -0.14f}, {-0.37f, -0.14f}};
        for (int i = 0; i < bootViews.length; i++) {
            Animation move = flight(AT_STOCK, to[i], 500);
            move.setAnimationListener(new BootAnimationListener(this, i));
            bootViews[i].setVisibility(View.VISIBLE);
            bootViews[i].startAnimation(move);
        }
        showLeftPlayerCards();
        showRightPlayerCards();
    }

    /**
     * Two steps: after the boots are in the pot it deals five cards to each seat and starts the first
     * leg; after the last leg it turns up the first discard and shows the user's cards.
     */
    void finishDeal() {
        if (!dealing) {
            if (!starting || roundOver)
                return;
            dealing = true;
            countdown = deckCount = deck.size();
            for (int i = 0; i < 5; i++) {
                userCards.add(deck.remove(0));
                leftHand.add(deck.remove(0));
                rightHand.add(deck.remove(0));
            }
            dealtCount = userCardCount = leftCardCount = rightCardCount = 0;
            pileView.setBackgroundResource(R.drawable.card_2);
            pileView.setVisibility(View.VISIBLE);
            pileView.startAnimation(userDealAnimation);
            return;
        }
        dealing = starting = false;
        discardPile.add(deck.remove(0));
        countdown = deckCount = deck.size();
        updateDeckCount(deckCount);
        showDiscardTop();
        handRow.startAnimation(revealAnimation);
    }

    /** After the deal: the table is shown, a tonk wins at once, else the user plays first. */
    void startPlay() {
        handler.post(new RevealCardsTrigger(this));
        updateStatus();
        for (int seat = 0; seat < 3; seat++) {
            if (CardRules.isTonk(hand(seat))) {
                endRound(seat, END_TONK);
                return;
            }
        }
        startTurn(0);
    }

    /** Deals out at once a deal that a pause stopped. */
    private void completeDeal() {
        pileView.clearAnimation();
        pileView.setVisibility(View.GONE);
        userCardCount = leftCardCount = rightCardCount = 5;
        dealtCount = totalToDeal;
        leftPile.setVisibility(View.VISIBLE);
        rightPile.setVisibility(View.VISIBLE);
        finishDeal();
        startPlay();
    }

    boolean isActive() {
        return active && !isFinishing();
    }

    /** The screen left the front during the deal: the flying card stops, the deal goes on at the return. */
    void stopAnimations() {
        pileView.clearAnimation();
        handler.post(new PendingFlagTask(this));
    }

    void updateHandCount(int seat, int count) {
        if (seat == leftSeatIndex)
            showCardBacks(leftPile, count);
        else if (seat == rightSeatIndex)
            showCardBacks(rightPile, count);
        else {
            // The user's cards come face down until the deal ends.
            for (int i = 0; i < count && i < cardViews.length; i++) {
                setFace(cardViews[i], R.drawable.card_2);
                cardViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    static void showDealtCards(Playing p, int seat, int count) {
        p.updateHandCount(seat, count);
    }

    void updateDeckCount(int count) {
        countdown = deckCount = count;
        deckCountText.setText(String.valueOf(count));
    }

    static void showDeckCount(Playing p, int count) {
        p.updateDeckCount(count);
    }

    static void finishDealAnimation(Playing p) {
        p.finishDeal();
        p.startPlay();
    }

    /** The pot counts up to the boots. */
    void countUpPot(int from, int to) {
        ValueAnimator counter = ValueAnimator.ofInt(from, to);
        counter.setDuration(400);
        counter.addUpdateListener(new PotCountListener(this));
        counter.start();
        handler.postDelayed(new PotTextUpdater(this), 450);
    }

    // ---- Turns ----

    /** Starts the turn of this seat. */
    void startTurn(int seat) {
        if (roundOver)
            return;
        currentSeat = seat;
        if (seat == 0)
            handler.post(new UserTurnTrigger(this));
        else
            handler.postDelayed(seat == 1 ? new LeftPlayerTurnTask(this) : new RightPlayerTurnTask(this), THINK);
    }

    static void startTurnOf(Playing p, int seat) {
        p.startTurn(seat);
    }

    /**
     * After a discard the turn passes to the next seat; without one a computer seat goes on with its
     * turn (more to lay down, or its discard) and the user goes on by himself.
     */
    void nextTurn(boolean discarded, boolean unused) {
        if (roundOver)
            return;
        if (!discarded) {
            if (currentSeat > 0)
                handler.postDelayed(new SeatActionTask(this, currentSeat), spreadDelay);
            return;
        }
        TableSeat player = player(currentSeat);
        if (player.knockLock > 0)
            player.knockLock--;
        handFull = false;
        handler.post(currentSeat == 0 ? new IdleTrigger(this)
                : currentSeat == 1 ? new IdleSecondTrigger(this) : new IdleThirdTrigger(this));
        nextSeat = (currentSeat + 1) % 3;
        handler.postDelayed(new NextTurnTask(this), 200);
    }

    /**
     * finishTurn(false, false) ends a round that is over by an empty hand or an empty stock;
     * finishTurn(true, true) comes after the winner's badge and shows the result.
     */
    void finishTurn(boolean showResult, boolean unused) {
        if (showResult) {
            handler.postDelayed(new GameOverTrigger(this, result), 1500);
            return;
        }
        if (forceFinish) {
            forceFinish = false;
            for (int seat = 0; seat < 3; seat++) {
                int at = (currentSeat + 3 + seat) % 3;
                if (hand(at).isEmpty()) {
                    endRound(at, END_OUT);
                    return;
                }
            }
            endRound(-1, END_STOCK);
        }
    }

    /** Over when a seat has no cards left or the stock is empty. */
    boolean isRoundOver() {
        return roundOver || (!dealing && !starting && (deck.isEmpty() || userCards.isEmpty()
                || leftHand.isEmpty() || rightHand.isEmpty()));
    }

    /** A computer seat's step after its draw: lay a spread, else hit a spread, else discard. */
    static void performSeatAction(Playing p, int seat) {
        p.seatAction(seat);
    }

    private void seatAction(int seat) {
        if (roundOver || currentSeat != seat)
            return;
        ArrayList<String> hand = hand(seat);
        ArrayList<String> spread = CardRules.findSpread(hand);
        if (spread.size() >= 3) {
            hand.removeAll(spread);
            spreads(seat).add(CardRules.isSet(spread) ? spread : CardRules.sortedBySuit(spread));
            SoundEffects.playSpread();
            if (seat == 1) {
                if (spread.size() == 3) {
                    leftSpreadOfThree = spread;
                    handler.post(new LayoutDispatch(this));
                } else {
                    leftLongSpread = spread;
                    handler.post(new DealDispatch(this));
                }
            } else if (spread.size() == 3) {
                rightSpreadOfThree = spread;
                handler.post(new LayoutDispatchB(this));
            } else {
                rightLongSpread = spread;
                handler.post(new RefreshScoreDispatch(this));
            }
            return;
        }
        ArrayList<ArrayList<String>> all = new ArrayList<ArrayList<String>>(userSpreads);
        all.addAll(leftSpreads);
        all.addAll(rightSpreads);
        int[] at = new int[1];
        String hit = CardRules.findHit(hand, all, at);
        if (hit != null) {
            int target = at[0] < userSpreads.size() ? 0 : at[0] < userSpreads.size() + leftSpreads.size() ? 1 : 2;
            hitSpread(all.get(at[0]), hit);
            hand.remove(hit);
            if (target != seat)
                player(target).knockLock = 1;
            SoundEffects.playHit();
            ArrayList<String> list = new ArrayList<String>();
            list.add(hit);
            (seat == 1 ? leftLaidCards : rightLaidCards).add(hit);
            if (target == 0) {
                showSpreads(0);
                handler.postDelayed(seat == 1 ? new LeftHitsUserTask(this, 1) : new RightHitsUserTask(this, 2), spreadDelay);
            } else if (seat == 1) {
                handler.post(target == 1 ? new ListDealDispatch(this, list) : new ListHideDispatch(this, list));
            } else {
                handler.post(target == 2 ? new ListAnimDispatch(this, list) : new ListScoreDispatch(this, list));
            }
            return;
        }
        // Nothing to lay down: the card that helps least goes to the discard pile.
        String card = CardRules.chooseDiscard(hand);
        hand.remove(card);
        discardPile.add(card);
        handFull = false;
        if (seat == 1)
            showLeftPlayerCards();
        else
            showRightPlayerCards();
        dealView.setBackgroundResource(cardResource(card));
        dealView.startAnimation(flight(seat == 1 ? AT_LEFT : AT_RIGHT, AT_DISCARD, FLIGHT));
        dealView.setVisibility(View.VISIBLE);
        handler.postDelayed(new ComputerDiscardDispatch(this, seat), FLIGHT);
    }

    /** A computer seat draws the card from the stock (the caller then takes it off the stock). */
    static void drawForSeat(Playing p, int seat, String card) {
        p.hand(seat).add(card);
        p.updateDeckCount(p.deck.size() - 1);
        p.messageView.setBackgroundResource(R.drawable.card_2);
        p.messageView.setVisibility(View.VISIBLE);
        p.messageView.startAnimation(p.flight(AT_STOCK, seat == 1 ? AT_LEFT : AT_RIGHT, FLIGHT));
        handler.postDelayed(new ShowCardViewTrigger(p, seat == 1 ? p.leftAvatar : p.rightAvatar, seat), FLIGHT);
        handler.postDelayed(new SeatActionTask(p, seat), FLIGHT + p.spreadDelay);
    }

    /** A computer seat takes the discard pile's top card. */
    static void takeDiscardForSeat(Playing p, int seat, String card) {
        p.discardPile.remove(p.discardPile.size() - 1);
        p.hand(seat).add(card);
        p.showStatus(p.getString(R.string.playing_takes, p.player(seat).getName(), cardName(card)));
        p.deckView.setBackgroundResource(p.cardResource(card));
        p.deckView.setVisibility(View.VISIBLE);
        p.deckView.startAnimation(p.flight(AT_DISCARD, seat == 1 ? AT_LEFT : AT_RIGHT, FLIGHT));
        handler.postDelayed(new DiscardTakenDispatch(p, seat == 1 ? p.leftAvatar : p.rightAvatar, seat), FLIGHT);
        handler.postDelayed(seat == 1 ? new SpreadClearDispatch(p) : new ClearDispatch(p), FLIGHT + 50);
    }

    /** The computer seat lays what it put down: its spread or hit is on the table, its turn goes on. */
    void spreadCards(ArrayList<String> cards, int seat) {
        cards.clear();
        if (seat == 1) {
            leftLaidCards = new ArrayList<String>();
            leftSpreadOfThree = new ArrayList<String>();
            leftLongSpread = new ArrayList<String>();
            leftNewSpreadRow.removeAllViews();
            showLeftPlayerCards();
        } else {
            rightLaidCards = new ArrayList<String>();
            rightSpreadOfThree = new ArrayList<String>();
            rightLongSpread = new ArrayList<String>();
            rightNewSpreadRow.removeAllViews();
            showRightPlayerCards();
        }
        showSpreads(0);
        showSpreads(1);
        showSpreads(2);
        if (hand(seat).isEmpty())
            endRound(seat, END_OUT);
        else
            nextTurn(false, false);
    }

    ArrayList<String> mergeCards(ArrayList<String> first, ArrayList<String> second) {
        ArrayList<String> merged = new ArrayList<String>(first);
        merged.addAll(second);
        return merged;
    }

    /** A computer may knock when its hand counts few points (the shared rule). */
    boolean canKnock(ArrayList<String> hand, int seat) {
        return CardRules.canKnock(hand);
    }

    /** The card makes a set with two of its rank in the hand (handPlusCard holds the card too). */
    static boolean canFormSet(Playing p, ArrayList<String> handPlusCard, String card, int seat) {
        return !CardRules.setWith(handPlusCard, card).isEmpty();
    }

    /** The card makes a run of three or more in its suit with cards of the hand. */
    static boolean canFormSequence(Playing p, ArrayList<String> hand, String card) {
        return !CardRules.runWith(hand, card).isEmpty();
    }

    static void knock(Playing p, int seat) {
        p.endRound(seat, END_KNOCK);
    }

    /** A computer seat's hand and info after a change. */
    void showLeftPlayerCards() {
        showCardBacks(leftPile, leftHand.size());
        showSeatInfo(leftInfo, leftPlayer.getName());
    }

    void showRightPlayerCards() {
        showCardBacks(rightPile, rightHand.size());
        showSeatInfo(rightInfo, rightPlayer.getName());
    }

    /** A computer seat's info: its name, chips and cards in hand. */
    void showSeatInfo(TextView info, String name) {
        TableSeat player = info == leftInfo ? leftPlayer : rightPlayer;
        long chips = Long.parseLong(bankManager.getUserCopy(player.getUserId()).get("chips"));
        info.setText(getString(R.string.playing_seat_info, name, appData.formatChips(chips),
                hand(player == leftPlayer ? 1 : 2).size()));
        showDiscardTop();
    }

    void showLeftSpreads(int count, boolean isNew) {
        showSpreads(1);
    }

    void showRightSpreads(int count, boolean isNew) {
        showSpreads(2);
    }

    // ---- The user's turn ----

    static void beginUserTurn(Playing p, boolean canDraw, boolean canKnock) {
        p.startUserTurn();
    }

    private void startUserTurn() {
        if (roundOver)
            return;
        currentSeat = 0;
        drawn = false;
        turnActive = true;
        tapEnabled = false;
        setKnockEnabled(false);
        handler.post(new TurnSelectionResetPoster(this));
        handView.setVisibility(View.VISIBLE);
        stockOverlay.setVisibility(View.VISIBLE);
        if (discardPile.size() > 0)
            discardOverlay.setVisibility(View.VISIBLE);
        ticks = IDLE_SECONDS;
        if (turnTimer != null)
            turnTimer.cancel();
        turnTimer = new IdleHintTimer(this, IDLE_SECONDS * 1000L, 1000).start();
        SoundEffects.playUserTurn();
    }

    static void showTurnPrompt(Playing p, boolean now) {
        handler.postDelayed(new TapHereHintTask(p), now ? 0 : 1000);
    }

    private boolean canDraw() {
        return currentSeat == 0 && !drawn && !roundOver && !busy;
    }

    private void drawFromStock() {
        if (!canDraw() || deck.isEmpty())
            return;
        String card = deck.remove(0);
        userCards.add(card);
        handFull = userCards.size() == 6;
        updateDeckCount(deck.size());
        startPick();
        messageView.setBackgroundResource(cardResource(card));
        messageView.setVisibility(View.VISIBLE);
        messageView.startAnimation(flight(AT_STOCK, AT_USER, FLIGHT));
        handler.postDelayed(new PickFromDeckTrigger(this, card), FLIGHT);
    }

    private void takeFromPile() {
        if (!canDraw() || discardPile.isEmpty())
            return;
        String card = discardPile.remove(discardPile.size() - 1);
        startPick();
        handler.post(new DiscardTopDispatch(this));
        pileView.setBackgroundResource(cardResource(card));
        pileView.setVisibility(View.VISIBLE);
        pileView.startAnimation(flight(AT_DISCARD, AT_USER, FLIGHT));
        handler.postDelayed(new PickFromPileTrigger(this, card), FLIGHT);
    }

    /** The user took a card: the pointers at the stock and the pile go, the hand is to be played. */
    private void startPick() {
        drawn = true;
        turnActive = false;
        SoundEffects.playCardDealing();
        handler.post(new HideViewTrigger(this));
        handler.post(new HideSecondViewTrigger(this));
        for (View view : new View[]{stockHint, discardHint, tapHereView, idleHint, statusText})
            view.setVisibility(View.GONE);
    }

    static int indexOfCard(Playing p, String card) {
        return p.userCards.indexOf(card);
    }

    /** The user's controls after the deal or a pick: the hand opens once the user has drawn; six cards may not knock. */
    void updateStatus() {
        boolean playing = currentSeat == 0 && drawn && !roundOver;
        handView.setVisibility(playing ? View.GONE : View.VISIBLE);
        handOverlay.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        if (playing)
            setKnockEnabled(userPlayer.getKnockLock() == 0 && !handFull);
        refreshUserInfo();
    }

    static void onCardTapped(Playing p, int index) {
        if (index >= p.userCards.size() || p.roundOver)
            return;
        p.selectedCards[index] = !p.selectedCards[index];
        p.selection.clear();
        for (int i = 0; i < p.userCards.size(); i++)
            if (p.selectedCards[i])
                p.selection.add(p.userCards.get(i));
        p.refreshHand(0, false);
        p.selectionPanel.setVisibility(p.selection.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        p.updateActionButtons(CardRules.isSpread(p.selection), p.hitTarget(p.selection) >= 0, p.selection.size() == 1);
    }

    /** Colours tell an enabled action (green) from one the selection does not allow (grey). */
    void updateActionButtons(boolean spread, boolean hit, boolean discard) {
        TextView[] buttons = {spreadButton, hitButton, discardButton};
        boolean[] enabled = {spread, hit, discard};
        for (int i = 0; i < buttons.length; i++)
            buttons[i].setBackgroundColor(enabled[i] ? Color.parseColor("#2E7D32") : Color.parseColor("#616161"));
    }

    private void spreadSelection() {
        if (!canPlay())
            return;
        ArrayList<String> cards = new ArrayList<String>(selection);
        if (!CardRules.isSpread(cards)) {
            showStatus(getString(R.string.playing_not_spread));
            return;
        }
        SoundEffects.playSpread();
        userCards.removeAll(cards);
        userSpreads.add(CardRules.isSet(cards) ? cards : CardRules.sortedBySuit(cards));
        userSpreadCards.addAll(cards);
        lastUserSpread = new ArrayList<String>(cards);
        selection.clear();
        clearSelection();
        tapEnabled = false;
        handler.post(new PendingClearDispatch(this));
        handler.postDelayed(new UserSpreadShownPoster(this, cards), spreadDelay);
    }

    /** The user's spread was laid: it moves from the row in front of the hand to the user's spreads. */
    void afterUserSpread(int count, boolean unused) {
        userNewSpreadRow.removeAllViews();
        showSpreads(0);
        afterUserPlay();
    }

    /** The user hit a spread: every seat's spreads are shown again. */
    void afterUserHit(int count, boolean unused) {
        showSpreads(0);
        showSpreads(1);
        showSpreads(2);
        afterUserPlay();
    }

    /** After a spread or a hit: six cards no more, and a hand played out ends the round. */
    private void afterUserPlay() {
        handFull = userCards.size() == 6;
        tapEnabled = true;
        selection.clear();
        if (userCards.isEmpty())
            handler.post(new NextTurnTask(this));
    }

    private boolean canPlay() {
        return currentSeat == 0 && drawn && tapEnabled && !roundOver;
    }

    /** The first seat whose spreads the cards hit (own spreads first), or -1. */
    private int hitTarget(List<String> cards) {
        for (int seat = 0; seat < 3; seat++)
            if (hitIndex(spreads(seat), cards) >= 0)
                return seat;
        return -1;
    }

    private static int hitIndex(List<ArrayList<String>> spreads, List<String> cards) {
        if (cards.isEmpty())
            return -1;
        for (int i = 0; i < spreads.size(); i++) {
            ArrayList<String> joined = new ArrayList<String>(spreads.get(i));
            joined.addAll(cards);
            if (CardRules.isSpread(joined))
                return i;
        }
        return -1;
    }

    private void hitAnywhere() {
        if (!canPlay())
            return;
        int seat = hitTarget(selection);
        if (seat < 0) {
            showStatus(getString(R.string.playing_no_hit));
            return;
        }
        resetCards();
        playCards(seat);
    }

    /** The selected cards hit one of these spreads, in the user's turn after his draw. */
    boolean isValidMove(ArrayList<String> cards, ArrayList<ArrayList<String>> spreads) {
        if (!canPlay() || cards.isEmpty())
            return false;
        if (hitIndex(spreads, cards) < 0) {
            showStatus(getString(R.string.playing_no_hit));
            return false;
        }
        return true;
    }

    /** Prepares a hit: the selection flags go, the selected cards stay the hit's cards. */
    void resetCards() {
        selectedCards = new boolean[6];
        selectionPanel.setVisibility(View.INVISIBLE);
    }

    /** Unmarks the hand's cards; the picked cards (selection) stay for the hit that follows. */
    void clearSelection() {
        resetCards();
        refreshHand(0, false);
    }

    /** The user hits a spread of this seat with the selected cards. */
    void playCards(int seat) {
        ArrayList<String> cards = new ArrayList<String>(selection);
        List<ArrayList<String>> spreads = spreads(seat);
        int index = hitIndex(spreads, cards);
        if (index < 0)
            return;
        for (String card : cards)
            hitSpread(spreads.get(index), card);
        userCards.removeAll(cards);
        if (seat == 0)
            userSpreadCards.addAll(cards);
        else
            player(seat).knockLock = 1;
        SoundEffects.playHit();
        selection.clear();
        clearSelection();
        handler.post(new UserHitShownPoster(this, cards));
    }

    void hideSelectionPanel() {
        selectionPanel.setVisibility(View.INVISIBLE);
    }

    private void discardSelection() {
        if (!canPlay())
            return;
        if (selection.size() != 1) {
            showStatus(getString(R.string.playing_one_card));
            return;
        }
        String card = selection.get(0);
        int index = userCards.indexOf(card);
        userCards.remove(card);
        discardPile.add(card);
        // The hand is drawn again after the flight, so the card's own view fades meanwhile.
        resetCards();
        selection.clear();
        cardViews[index].setTranslationY(0);
        handFull = false;
        tapEnabled = interactive = false;
        setKnockEnabled(false);
        if (turnTimer != null)
            turnTimer.cancel();
        userTurnView.setVisibility(View.GONE);
        handler.post(new HandOverlayHideTrigger(this));
        fadeOut.setAnimationListener(new HideCardAnimationListener(this, index));
        cardViews[index].setVisibility(View.VISIBLE);
        cardViews[index].startAnimation(fadeOut);
        pileView.setBackgroundResource(cardResource(card));
        pileView.setVisibility(View.VISIBLE);
        pileView.startAnimation(flight(AT_USER, AT_DISCARD, FLIGHT));
        handler.postDelayed(new UserDiscardLandedDispatch(this), FLIGHT);
    }

    /** After the user's discard: the hand closes until his next turn. */
    void updateHandLayout() {
        handView.setVisibility(View.VISIBLE);
        handOverlay.setVisibility(View.INVISIBLE);
    }

    private void userKnock() {
        if (roundOver || currentSeat != 0 || busy)
            return;
        if (knockState != 0) {
            showStatus(getString(R.string.playing_no_knock));
        } else if (userPlayer.getKnockLock() != 0) {
            showStatus(getString(R.string.playing_knock_later));
        } else if (handFull) {
            showStatus(getString(R.string.Please_throw_one_card_to_pile));
        } else {
            knock(this, 0);
        }
    }

    private void setKnockEnabled(boolean enabled) {
        knockButton.setEnabled(enabled);
        knockButton.setBackgroundResource(enabled ? R.drawable.btnknockgreen : R.drawable.knock_disable);
    }

    /** Resets the turn's selection (TurnSelectionResetPoster). */
    void clearTurnState() {
        selection.clear();
        refreshHand(0, false);
    }

    private void sortHand() {
        ArrayList<String> sorted = sortBySequence ? CardRules.sortedBySuit(userCards) : CardRules.sortedByRank(userCards);
        userCards.clear();
        userCards.addAll(sorted);
    }

    // ---- Drawing the table ----

    int cardResource(String card) {
        return getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
    }

    static int cardDrawable(Playing p, String card) {
        return p.cardResource(card);
    }

    /** The card's rank as a player reads it (A, 2 to 10, J, Q, K), and its suit letter. */
    static String cardName(String card) {
        return rankName(card) + CardRules.suit(card);
    }

    private static String rankName(String card) {
        String[] ranks = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
        return ranks[CardRules.rank(card) - 1];
    }

    /** The user's hand: six card views, the selected ones raised. */
    void refreshHand(int from, boolean animate) {
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].clearAnimation();
            if (i < userCards.size()) {
                showCard(cardViews[i], userCards.get(i));
                cardViews[i].setTranslationY(selectedCards[i] ? -dp(10) : 0);
                cardViews[i].setVisibility(View.VISIBLE);
            } else {
                cardViews[i].setVisibility(View.GONE);
            }
        }
        if (animate && from >= 0 && from < userCards.size())
            cardViews[from].startAnimation(pickAnimation);
        refreshUserInfo();
    }

    static void renderCards(Playing p, int from, boolean animate) {
        p.refreshHand(from, animate);
    }

    void updatePile(int from, boolean animate) {
        refreshHand(from, animate);
        showDiscardTop();
    }

    /** The discard pile's top card, or an empty place. */
    void showDiscardTop() {
        if (discardPile.isEmpty()) {
            discardView.setBackgroundResource(R.drawable.blankcard);
        } else {
            showCard(discardView, discardPile.get(discardPile.size() - 1));
        }
    }

    private void showCard(TextView view, String card) {
        setFace(view, cardResource(card));
    }

    /** A card's face or back inside a thin white edge, so overlapping cards stay apart. */
    private void setFace(View view, int resource) {
        LayerDrawable face = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.WHITE),
                getResources().getDrawable(resource)});
        face.setLayerInset(1, 1, 1, 1, 1);
        view.setBackground(face);
    }

    private TextView cardView(String card, int width, int height) {
        TextView view = new TextView(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(dp(width), dp(height)));
        if (card != null)
            showCard(view, card);
        return view;
    }

    /** A computer's hand face down, its cards overlapping. */
    private void showCardBacks(LinearLayout pile, int count) {
        pile.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView back = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(22), dp(31));
            if (i > 0)
                params.leftMargin = -dp(12);
            back.setLayoutParams(params);
            setFace(back, R.drawable.card_2);
            pile.addView(back);
        }
    }

    /** A seat's spreads on the table; a tap on one of their cards hits that seat's spreads. */
    private void showSpreads(int seat) {
        LinearLayout row = seat == 0 ? userSpreadRow : seat == 1 ? leftSpreadRow : rightSpreadRow;
        row.removeAllViews();
        ArrayList<TextView> views = new ArrayList<TextView>();
        for (ArrayList<String> spread : spreads(seat)) {
            for (int i = 0; i < spread.size(); i++) {
                TextView view = cardView(spread.get(i), 26, 37);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = i > 0 ? -dp(12) : views.isEmpty() ? 0 : dp(6);
                int index = views.size();
                view.setOnClickListener(seat == 0 ? new CardSlotClickListener(this, index)
                        : seat == 1 ? new LeftSpreadCardClickListener(this, index) : new RightSpreadCardClickListener(this, index));
                views.add(view);
                row.addView(view);
            }
        }
        TextView[] array = views.toArray(new TextView[0]);
        if (seat == 0)
            userSpreadViews = array;
        else if (seat == 1)
            leftSpreadViews = array;
        else
            rightSpreadViews = array;
    }

    private void refreshUserInfo() {
        userInfo.setText(getString(R.string.playing_user_info, userPlayer.getName(), appData.formatChips(appData.totalChips)));
    }

    static void updateBet(Playing p, long bet) {
        p.betAmount = bet;
        p.betText.setText(p.getString(R.string.playing_bet, p.appData.formatChips(bet)));
    }

    static void setGameLoading(Playing p, boolean on) {
        p.loaderView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private void showStatus(String text) {
        statusText.setText(text);
        statusText.setVisibility(View.VISIBLE);
    }

    private Animation flight(float[] from, float[] to, int duration) {
        Animation move = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from[0], Animation.RELATIVE_TO_PARENT,
                to[0], Animation.RELATIVE_TO_PARENT, from[1], Animation.RELATIVE_TO_PARENT, to[1]);
        move.setDuration(duration);
        return move;
    }

    private int dp(int size) {
        return Math.round(size * getResources().getDisplayMetrics().density);
    }

    // ---- Seats ----

    ArrayList<String> hand(int seat) {
        return seat == 0 ? userCards : seat == 1 ? leftHand : rightHand;
    }

    ArrayList<ArrayList<String>> spreads(int seat) {
        return seat == 0 ? userSpreads : seat == 1 ? leftSpreads : rightSpreads;
    }

    TableSeat player(int seat) {
        return seat == 0 ? userPlayer : seat == 1 ? leftPlayer : rightPlayer;
    }

    /** Adds the card to the spread, a run kept in order. */
    private static void hitSpread(ArrayList<String> spread, String card) {
        spread.add(card);
        if (!CardRules.isSet(spread)) {
            ArrayList<String> sorted = CardRules.sortedBySuit(spread);
            spread.clear();
            spread.addAll(sorted);
        }
    }

    /** Chips won (more than 0) or paid by a seat: the user's in the preferences, every seat's in the ledger. */
    private void changeChips(int seat, long amount) {
        String id = player(seat).getUserId();
        if (seat == 0) {
            appData.chips = appData.totalChips = appData.totalChips + amount;
            PreferenceManager.setChips(appData.totalChips);
            refreshUserInfo();
        }
        bankManager.addChips(id, Math.abs(amount), amount > 0);
    }

    // ---- The end of a round ----

    /**
     * Ends the round. By a knock the lowest hand wins, the knocker only when lower than both others,
     * and a knocker beaten pays the bet once more to the winner; a seat that played out its cards
     * wins and the others pay the bet once more; a tonk dealt or an empty stock wins the pot.
     */
    void endRound(int seat, int how) {
        if (roundOver)
            return;
        roundOver = busy = resultShown = true;
        roundActive = turnActive = tapEnabled = interactive = false;
        if (turnTimer != null)
            turnTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        ArrayList<ArrayList<String>> hands = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < 3; i++)
            hands.add(hand(i));
        int winner = how == END_KNOCK || how == END_STOCK ? CardRules.lowestHand(hands, how == END_KNOCK ? seat : -1) : seat;
        // won: each seat's chips won or lost in the round, its boot counted.
        long[] won = new long[3];
        long penalty = 0, extras = 0;
        for (int i = 0; i < 3; i++) {
            if (i == winner)
                continue;
            long extra = how == END_OUT ? betAmount : 0;
            if (how == END_KNOCK && i == seat)
                extra = penalty = betAmount;
            won[i] = -betAmount - extra;
            won[winner] += betAmount + extra;
            extras += extra;
            if (extra > 0)
                changeChips(i, -extra);
        }
        changeChips(winner, betAmount * 3 + extras);
        result = new JSONArray();
        try {
            for (int i = 0; i < 3; i++) {
                JSONObject entry = new JSONObject();
                entry.put(JsonKeys.SEAT_INDEX, i);
                entry.put(JsonKeys.USER_ID, player(i).getUserId());
                entry.put(JsonKeys.USER_NAME, player(i).getName());
                entry.put("pp", player(i).avatar);
                entry.put(JsonKeys.CARDS, new JSONArray(hand(i)));
                entry.put(JsonKeys.SCORE, CardRules.total(hand(i)));
                entry.put(JsonKeys.WON, i == winner);
                entry.put(JsonKeys.CHIPS, won[i]);
                entry.put("knocker", how == END_KNOCK && i == seat);
                entry.put("penalty", how == END_KNOCK && i == seat && i != winner ? penalty : 0);
                entry.put("autoWin", how == END_TONK && i == winner ? 1 : 0);
                entry.put("tonkingOUT", how == END_OUT && i == winner ? 1 : 0);
                result.put(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (how == END_KNOCK) {
            SoundEffects.playKnock1();
            showStatus(getString(R.string.playing_knocks, player(seat).getName()));
        } else if (how == END_OUT || how == END_TONK) {
            SoundEffects.playTonk();
        }
        // The computers' hands face up, the winner's badge over a blinking table.
        showFaceUp(leftPile, leftHand);
        showFaceUp(rightPile, rightHand);
        for (View view : new View[]{handView, handOverlay, stockOverlay, discardOverlay, userTurnView, idleHint, tapHereView})
            view.setVisibility(View.INVISIBLE);
        selectionPanel.setVisibility(View.INVISIBLE);
        setKnockEnabled(false);
        winBadge.setText(winner == 0 ? getString(R.string.playing_you_win) : getString(R.string.playing_wins, player(winner).getName()));
        winAnimation = new AnimationDrawable();
        winAnimation.addFrame(new ColorDrawable(Color.parseColor("#40FFD54F")), 250);
        winAnimation.addFrame(new ColorDrawable(Color.TRANSPARENT), 250);
        winAnimation.setOneShot(false);
        winOverlay.setBackground(winAnimation);
        winOverlay.setVisibility(View.VISIBLE);
        winAnimation.start();
        setGameLoading(this, true);
        SoundEffects.playWinner();
        float[] at = winner == 0 ? AT_USER : winner == 1 ? AT_LEFT : AT_RIGHT;
        handler.postDelayed(new WinAnimationTrigger(this, new AnimationSet(true), new ScaleAnimation(0.5f, 1.2f, 0.5f,
                1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
                new TranslateAnimation(Animation.RELATIVE_TO_PARENT, at[0] / 2, Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, at[1] / 2, Animation.RELATIVE_TO_PARENT, 0)), 800);
    }

    private void showFaceUp(LinearLayout pile, ArrayList<String> hand) {
        pile.removeAllViews();
        for (String card : hand)
            pile.addView(cardView(card, 22, 31));
    }

    // ---- Between rounds: Winner's continue (1013), the countdown, the exit dialog ----

    /** The table is cleared for the next round; the countdown to it starts once the message is handled. */
    static void resetRound(Playing p) {
        p.busy = false;
        p.winOverlay.setVisibility(View.GONE);
        p.winBadge.clearAnimation();
        p.winBadge.setVisibility(View.GONE);
        p.statusText.setVisibility(View.GONE);
        handler.post(p::startCountdown);
    }

    /** "New game starts in N seconds", a tick a second on the Timer. */
    void startCountdown() {
        if (!roundOver || countdownTimer != null || stayTimer != null)
            return;
        countdown = lastCountdown = NEW_GAME_SECONDS;
        countdownText.setText(getString(R.string.NewGamestartsin) + countdown + getString(R.string.seconds));
        countdownText.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTimerTask(this), 1000, 1000);
    }

    private void stopCountdown() {
        if (countdownTimer != null)
            countdownTimer.cancel();
        countdownTimer = null;
        if (stayTimer != null)
            stayTimer.cancel();
        stayTimer = null;
    }

    /** The countdown reached 0 (a late tick after the new round started does nothing). */
    void onCountdownEnd(long bet) {
        if (roundOver)
            startNewGame(bet);
    }

    /** Asks whether to leave the table; a running countdown waits meanwhile. */
    private void showExitDialog() {
        SoundEffects.playButtonClick();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (stayTimer != null) {
            stayTimer.cancel();
            stayTimer = null;
        }
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.Theme_Transparent);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.alert);
            exitDialog.setCancelable(false);
            ((TextView) exitDialog.findViewById(R.id.dialog_title)).setText(R.string.ExitGame);
            ((TextView) exitDialog.findViewById(R.id.dialog_message)).setText(R.string.playing_exit_message);
            TextView exitLabel = (TextView) exitDialog.findViewById(R.id.dialog_btn1);
            exitLabel.setText(R.string.playing_exit);
            exitLabel.setOnClickListener(new ExitClickListener(this, exitLabel));
            TextView stay = (TextView) exitDialog.findViewById(R.id.dialog_btn2);
            stay.setText(R.string.playing_stay);
            stay.setOnClickListener(this);
            exitDialog.findViewById(R.id.btn_close).setOnClickListener(this);
        }
        if (!isFinishing())
            AppConfig.showDialog(exitDialog, this);
    }
}
