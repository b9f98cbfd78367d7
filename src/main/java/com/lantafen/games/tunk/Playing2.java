package com.lantafen.games.tunk;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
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
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.JsonKeys;
import utils.PreferenceManager;

/**
 * The table against one computer player: the user is seat 0, the computer seat 1. Each game both
 * boots go to the pot (bet × 2), five cards are dealt to each seat and one card is turned up. In
 * turn a seat knocks ("Type" 0 only, before or instead of ending its turn), or draws from the stock
 * or the discard, spreads, hits spreads and discards. A knock, a hand played out, a dealt tonk or
 * the empty stock ends the round; the chips are settled and saved, and Winner2 shows the result.
 * Its Continue (1013) starts the countdown to the next game, the bet stepped down if the chips no
 * longer cover it.
 */
public class Playing2 extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private static final int HAND_SLOTS = 6;
    private static final long DEAL_MS = 150, FLIGHT_MS = 300, THINK_MS = 700, RESULT_MS = 1800;
    private static final int TURN_SECONDS = 10, NEW_GAME_SECONDS = 3;
    private static final String OPPONENT_ID = "computer2";

    /** Messages (PlayingMessageHandler) and the turn's delayed steps. */
    static Handler handler;
    /** The spread steps' delayed posts. */
    static Handler uiHandler;

    AppConfig settings = AppConfig.getInstance();
    SoundEffects soundEffects;
    /** The players' chips, here the computer's. */
    AccountUpdater account;
    TableSeat userSeat, opponentSeat;
    private final Random random = new Random();

    // cards: a card is "suit-rank"; the stock's top is index 0, the discard's top its last card
    ArrayList<String> userCards = new ArrayList<>(), deck = new ArrayList<>(), discardPile = new ArrayList<>(),
            opponentHand = new ArrayList<>();
    /** The spread the seat at play is about to lay down (merged from userNewSpread or popupSpread). */
    ArrayList<String> spreadCards = new ArrayList<>();
    /** The user's new spread, taken from the hand. */
    ArrayList<String> userNewSpread = new ArrayList<>();
    /** The computer's new spread of three, shown in its popup. */
    ArrayList<String> popupSpread = new ArrayList<>();
    /** The computer's new spread of four or more. */
    ArrayList<String> pendingCards = new ArrayList<>();
    /** Every card the user laid this round. */
    ArrayList<String> bottomSpreadCards = new ArrayList<>();
    /** The computer's hand as it is turned up at the round's end. */
    ArrayList<String> cardsToTurnUp = new ArrayList<>();
    /** The spreads on the table and the seat that laid each. */
    ArrayList<ArrayList<String>> spreads = new ArrayList<>();
    ArrayList<Integer> spreadOwners = new ArrayList<>();
    boolean[] selectedFlags = new boolean[HAND_SLOTS];

    int currentSeat, turnCount, knocker = -1;
    int activeIndex, dealIndex, nextSeat;
    int dealtCount, totalToDeal = 10, playerCardCount, opponentCardCount, userCardCount;
    int deckCount, drawCount, fullDeckCount;
    int animatedCount, animationTotal, displayedCount;
    int hintTicksLeft, remainingSeconds, remainingTime;
    /** 0: knocking allowed (the "Type" extra), 1: no knocking. */
    int knockType;
    /** The seats whose spreads the two rows show, and the spread last touched in each. */
    int leftRowSeat = 0, leftSpreadIndex = -1, rightRowSeat = 1, rightSpreadIndex = -1;

    long bet, selectedBet;
    /** The bet may be at most the chips over bootsNeeded (the tables ask for two boots). */
    long bootsNeeded = 2;
    float betMultiplier = 2;
    long[] betLevelsType1 = {500, 1000, 2000, 3000, 5000, 7000, 9500, 15000, 25000, 50000};
    long[] betLevelsType2 = {500, 1000, 1500, 2000, 3000, 4000, 5000, 6000, 7000, 9500, 12000, 14500, 15000,
            20000, 25000, 30000, 40000, 50000, 60000, 70000, 75000, 100000};
    long spreadDelay = 800, showDelay = 800;
    long lastClickTime;

    boolean actionReady, pickedUp, cardsRevealed, playerTurn, fullHand, opponentHandFull, autoPlaying;
    boolean inRound, awaitingResult, countdownFinished = true, gameActive = true, idleFlag, gameInProgress, dealing;
    boolean hintPending, opponentActive = true, showTable = true, animateCards = true, sortDescending;
    boolean roundOver, turnDrawn, stepPending;
    private JSONArray result;
    private int resultText;

    View takeCardView, pileCardView, throwCardView, discardView, deckView, dealCardView, movingCard, loadingView;
    View deckHint, discardHint, actionsLayout, spreadView, firstPopup, secondPopup, turnBanner;
    View flipCardBack, knockButton, sortButton, tapHintIcon, tapOverlay, opponentHandView;
    TextView flipCardFront, tapHintView, countdownText, potText;
    Animation flippingCard;
    LinearLayout turnedUpCards, firstPopupCards, secondPopupCards;
    private LinearLayout userSpreadsLayout, opponentSpreadsLayout, handLayout;
    private TextView betText, deckCountText, userChipsText, opponentCountText, firstPopupText, secondPopupText;
    private View spreadButton, discardButton, cancelButton, stockView;
    ImageView[] rightCardViews = new ImageView[0];
    View[] leftCardViews = new View[0], handCardViews, bootChipViews, opponentCardViews;
    Animation cardAnimation, opponentDealAnimation, userDealAnimation, fadeInAnimation, blinkAnimation;
    Timer countdownTimer;
    private CountDownTimer hintTimer;
    Dialog exitDialog;
    private Handler ownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing2);
        handler = ownHandler = new Handler(Looper.getMainLooper(), new PlayingMessageHandler(this));
        uiHandler = new Handler(Looper.getMainLooper());
        knockType = getIntent().getIntExtra("Type", 0);
        soundEffects = SoundEffects.getInstance(getApplicationContext());
        account = new AccountUpdater(getApplicationContext());
        userSeat = new TableSeat(PreferenceManager.getPlayerId(), 0);
        opponentSeat = new TableSeat(OPPONENT_ID, 1);
        account.setName(OPPONENT_ID, getString(R.string.p2_computer));
        if (Long.parseLong(account.getUser(OPPONENT_ID).get("chips")) <= 1000)
            account.addChips(OPPONENT_ID, 200000L, true);
        initViews();
        // Tables sets the bet; Play Now stores the boot chosen in PrivateTable for this table.
        long boot = PreferenceManager.getTypeGame() == 1 ? settings.currentBet
                : knockType == 0 ? PreferenceManager.getValueK2() : PreferenceManager.getValueNK2();
        selectedBet = settings.currentBet = boot;
        startGame(boot);
    }

    private void initViews() {
        takeCardView = findViewById(R.id.p2_take_card);
        pileCardView = findViewById(R.id.p2_pile_card);
        throwCardView = findViewById(R.id.p2_throw_card);
        dealCardView = findViewById(R.id.p2_deal_card);
        movingCard = findViewById(R.id.p2_moving_card);
        discardView = findViewById(R.id.p2_discard);
        deckView = findViewById(R.id.p2_deck);
        stockView = findViewById(R.id.p2_stock);
        loadingView = findViewById(R.id.p2_loading);
        deckHint = findViewById(R.id.p2_deck_hint);
        discardHint = findViewById(R.id.p2_discard_hint);
        actionsLayout = findViewById(R.id.p2_actions);
        spreadView = findViewById(R.id.p2_spreads);
        firstPopup = findViewById(R.id.p2_first_popup);
        secondPopup = findViewById(R.id.p2_second_popup);
        turnBanner = findViewById(R.id.p2_turn_banner);
        flipCardBack = findViewById(R.id.p2_flip_back);
        flipCardFront = (TextView) findViewById(R.id.p2_flip_front);
        knockButton = findViewById(R.id.p2_knock);
        sortButton = findViewById(R.id.p2_sort);
        tapHintIcon = findViewById(R.id.p2_tap_hint_icon);
        tapHintView = (TextView) findViewById(R.id.p2_tap_hint);
        tapOverlay = findViewById(R.id.p2_tap_overlay);
        countdownText = (TextView) findViewById(R.id.p2_countdown);
        potText = (TextView) findViewById(R.id.p2_pot);
        betText = (TextView) findViewById(R.id.p2_bet);
        deckCountText = (TextView) findViewById(R.id.p2_deck_count);
        userChipsText = (TextView) findViewById(R.id.p2_user_chips);
        opponentCountText = (TextView) findViewById(R.id.p2_opponent_count);
        firstPopupText = (TextView) findViewById(R.id.p2_first_text);
        secondPopupText = (TextView) findViewById(R.id.p2_second_text);
        turnedUpCards = (LinearLayout) findViewById(R.id.p2_table_cards);
        firstPopupCards = (LinearLayout) findViewById(R.id.p2_first_cards);
        secondPopupCards = (LinearLayout) findViewById(R.id.p2_second_cards);
        userSpreadsLayout = (LinearLayout) findViewById(R.id.p2_user_spreads);
        opponentSpreadsLayout = (LinearLayout) findViewById(R.id.p2_opponent_spreads);
        handLayout = (LinearLayout) findViewById(R.id.p2_hand);
        opponentHandView = findViewById(R.id.p2_opponent_hand);
        spreadButton = findViewById(R.id.p2_spread_btn);
        discardButton = findViewById(R.id.p2_discard_btn);
        cancelButton = findViewById(R.id.p2_cancel_btn);
        handCardViews = new View[HAND_SLOTS];
        opponentCardViews = new View[HAND_SLOTS];
        for (int i = 0; i < HAND_SLOTS; i++) {
            handCardViews[i] = findViewById(getResources().getIdentifier("p2_card" + (i + 1), "id", getPackageName()));
            handCardViews[i].setOnClickListener(new HandCardClickListener(this));
            opponentCardViews[i] = findViewById(getResources().getIdentifier("p2_opp" + (i + 1), "id", getPackageName()));
        }
        bootChipViews = new View[]{findViewById(R.id.p2_chip_user), findViewById(R.id.p2_chip_opponent)};
        for (View v : new View[]{deckView, discardView, knockButton, sortButton, spreadButton, discardButton, cancelButton}) {
            v.setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.p2_user_name)).setText(PreferenceManager.getUserName());
        ((ImageView) findViewById(R.id.p2_user_pic)).setImageResource(PreferenceManager.getProfilePic());
        ((TextView) findViewById(R.id.p2_opponent_name)).setText(R.string.p2_computer);
        // a tap on the computer's name opens its profile
        findViewById(R.id.p2_opponent_name).setOnClickListener(v -> handler.obtainMessage(1004, OPPONENT_ID).sendToTarget());
        // the variant without knocking has no knock button
        knockButton.setVisibility(knockType == 0 ? View.VISIBLE : View.GONE);

        // the deal: one card back flies from the stock to each seat in turn
        opponentDealAnimation = flight(0, -0.42f, DEAL_MS);
        opponentDealAnimation.setAnimationListener(new OpponentDealListener(this));
        userDealAnimation = flight(0, 0.42f, DEAL_MS);
        userDealAnimation.setAnimationListener(new UserDealListener(this));
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert);
        ((TextView) exitDialog.findViewById(R.id.dialog_title)).setText(R.string.p2_exit_title);
        ((TextView) exitDialog.findViewById(R.id.dialog_message)).setText(R.string.p2_exit_message);
        TextView exitLabel = (TextView) exitDialog.findViewById(R.id.dialog_btn1);
        exitLabel.setOnClickListener(new ExitDialogYesListener(this, exitLabel));
        exitDialog.findViewById(R.id.dialog_btn2).setOnClickListener(new ExitDialogNoListener(this));
        exitDialog.findViewById(R.id.btn_close).setOnClickListener(new ExitDialogNoListener(this));
    }

    /**
     * A flight from the view's place by the given parts of the table's width and height. It keeps its
     * end (fillAfter), so that a listener may start the view's next animation from its end.
     */
    private static Animation flight(float toX, float toY, long ms) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, toY);
        a.setDuration(ms);
        a.setFillAfter(true);
        return a;
    }

    /** A card turning face up: the user's hand after the deal, the computer's at the round's end. */
    private static Animation turnFaceUp() {
        Animation a = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(200);
        a.setFillAfter(true);
        return a;
    }

    private void fly(View v, int background, float toX, float toY) {
        v.setBackgroundResource(background);
        v.setVisibility(View.VISIBLE);
        Animation a = flight(toX, toY, FLIGHT_MS);
        a.setFillAfter(false);
        v.startAnimation(a);
    }

    // ---- a game: boots, deal, first turn ----

    /** Puts both boots in the pot, which deals the cards once the chips have arrived. */
    void startGame(long boot) {
        gameInProgress = true;
        dealing = true;
        inRound = true;
        gameActive = true;
        roundOver = false;
        knocker = -1;
        turnCount = 0;
        autoPlaying = fullHand = opponentHandFull = turnDrawn = stepPending = false;
        playerTurn = pickedUp = actionReady = cardsRevealed = false;
        userSeat.knockLock = opponentSeat.knockLock = 0;
        setValueInBet(boot);
        for (ArrayList<String> list : Arrays.asList(userCards, opponentHand, discardPile, spreadCards, userNewSpread,
                popupSpread, pendingCards, bottomSpreadCards, cardsToTurnUp)) {
            list.clear();
        }
        spreads.clear();
        spreadOwners.clear();
        Arrays.fill(selectedFlags, false);
        deck = CardRules.newDeck(random);
        settings.startChips = PreferenceManager.getChips();
        settings.chips = settings.startChips - bet;
        saveChips();
        account.addChips(opponentSeat.getUserId(), bet, false);
        potText.setText("0");
        resetUserCards(0, false);
        updateHandCount(1, 0);
        updateLayout();
        turnedUpCards.removeAllViews();
        turnedUpCards.setVisibility(View.GONE);
        discardView.setVisibility(View.GONE);
        deckView.setVisibility(View.GONE);
        flipCardBack.setVisibility(View.GONE);
        flipCardFront.clearAnimation();
        flipCardFront.setVisibility(View.GONE);
        opponentHandView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        updateKnockButton();
        for (int i = 0; i < bootChipViews.length; i++) {
            Animation toPot = flight(0.8f, i == 0 ? -0.7f : 0.1f, 500);
            toPot.setAnimationListener(new BootChipAnimationListener(this, i));
            bootChipViews[i].setVisibility(View.VISIBLE);
            bootChipViews[i].startAnimation(toPot);
        }
        handler.post(new GameStartRunnable(this));
    }

    /** The boots have reached the pot: the shuffled cards are dealt. */
    void onBetAnimationDone() {
        for (int i = 0; i < 5; i++) userCards.add(deck.remove(0));
        for (int i = 0; i < 5; i++) opponentHand.add(deck.remove(0));
        fullDeckCount = 52;
        setDeckCount(fullDeckCount);
        dealtCount = playerCardCount = opponentCardCount = 0;
        cardAnimation = turnFaceUp();
        dealCardView.setVisibility(View.VISIBLE);
        dealCardView.startAnimation(opponentDealAnimation);
        soundEffects.playCardDealing();
    }

    /** The last card is dealt: one card is turned up and the user's hand turns face up. */
    void finishDeal() {
        dealing = false;
        discardPile.add(deck.remove(0));
        deckCount = deck.size();
        updateDeckCount(deckCount);
        showDiscardTop();
        discardView.setVisibility(View.GONE);
        Animation turnUp = new AlphaAnimation(1f, 1f);
        turnUp.setDuration(100);
        turnUp.setAnimationListener(new Playing2HandRevealListener(this));
        handLayout.startAnimation(turnUp);
        handler.post(new DeferredUiPoster(this));
    }

    /** Shows the stock and the up card; a dealt tonk ends the round, otherwise the user plays first. */
    void startPlay() {
        handler.postDelayed(new ShowPilesPoster(this), 300);
        nextSeat = 0;
        handler.postDelayed(new StartTurnTask(this), 1000);
    }

    void showOpponentCards() {
        updateHandCount(1, opponentHand.size());
    }

    // ---- turns ----

    /** Starts the turn of the seat (0 the user, 1 the computer), unless the round is over. */
    static void startTurn(Playing2 p, int seat) {
        if (p.roundOver) return;
        if (p.isRoundFinished()) {
            p.endRound();
            return;
        }
        p.currentSeat = seat;
        p.turnCount++;
        // the other seat's turn is over, and with it the turn it could not knock
        (seat == 0 ? p.opponentSeat : p.userSeat).knockLock = 0;
        if (seat == 0) p.startUserTurn();
        else p.startOpponentTurn();
    }

    private void startUserTurn() {
        playerTurn = true;
        pickedUp = actionReady = false;
        hintPending = true;
        idleFlag = false;
        deckView.setVisibility(View.VISIBLE);
        if (settings.showHints) {
            deckHint.setVisibility(View.VISIBLE);
            if (!discardPile.isEmpty()) discardHint.setVisibility(View.VISIBLE);
        }
        turnBanner.setVisibility(View.VISIBLE);
        handler.postDelayed(new ViewHideScheduler(this), 1500);
        uiHandler.post(new RefreshTableRunnable(this));
        handler.post(new SortButtonIconRunnable(this, true));
        hintTicksLeft = TURN_SECONDS;
        hintTimer = new HintCountdownTimer(this, TURN_SECONDS * 1000L, 1000).start();
        soundEffects.playUserTurn();
    }

    private void startOpponentTurn() {
        playerTurn = false;
        stepPending = false;
        handler.post(new IdleFlagTask(this));
        handler.post(new SortButtonIconRunnable(this, false));
        handler.postDelayed(new OpponentTurnTask(this), THINK_MS);
    }

    /**
     * A step of the turn is done. discarded: the turn is over and passes to the other seat;
     * otherwise the computer goes on with its next step, and the user with the hand. A played out
     * hand (or a knock, a dealt tonk, the stock out at a turn's end) ends the round.
     */
    void endTurn(boolean discarded, boolean unused) {
        if (roundOver) return;
        if (isRoundFinished()) {
            endRound();
        } else if (discarded) {
            nextSeat = 1 - currentSeat;
            handler.postDelayed(new StartTurnTask(this), THINK_MS);
        } else if (currentSeat == 1) {
            if (!stepPending) {
                stepPending = true;
                handler.postDelayed(new TurnStepTask(this, 1), THINK_MS);
            }
        } else {
            refreshHand();
        }
    }

    /** The next step of a seat's turn: the computer's spread, hit or discard. */
    static void nextStep(Playing2 p, int seat) {
        p.stepPending = false;
        if (p.roundOver) return;
        if (seat == 1) p.opponentStep();
        else p.refreshHand();
    }

    private void opponentStep() {
        if (isRoundFinished()) {
            endRound();
            return;
        }
        ArrayList<String> spread = CardRules.findSpread(opponentHand);
        if (spread.size() == 3) {
            popupSpread = spread;
            popup(secondPopup, secondPopupText, getString(R.string.p2_computer) + " " + getString(R.string.p2_spreads));
            handler.post(new OpponentSpreadPopupTask(this));
            return;
        }
        if (spread.size() > 3) {
            pendingCards = spread;
            popup(secondPopup, secondPopupText, getString(R.string.p2_computer) + " " + getString(R.string.p2_spreads));
            secondPopupCards.removeAllViews();
            handler.post(new ShowSpreadCardsRunnable(this, pendingCards));
            return;
        }
        int[] at = new int[1];
        String hit = CardRules.findHit(opponentHand, spreads, at);
        if (hit != null) {
            hitSpread(1, hit, at[0]);
            popup(secondPopup, secondPopupText, getString(R.string.p2_computer) + " " + getString(R.string.p2_hits));
            secondPopupCards.removeAllViews();
            handler.post(new RefreshCardsTask(this));
            return;
        }
        String card = CardRules.chooseDiscard(opponentHand);
        int pos = opponentHand.indexOf(card);
        opponentHand.remove(pos);
        discardPile.add(card);
        turnDrawn = false;
        activeIndex = dealIndex = pos;
        Animation hide = new AlphaAnimation(1f, 0f);
        hide.setDuration(FLIGHT_MS);
        hide.setAnimationListener(new CardHideAnimationListener(this, pos));
        opponentCardViews[pos].startAnimation(hide);
        fly(throwCardView, getCardResource(this, card), 0, 0.25f);
        handler.postDelayed(new OpponentDiscardTask(this, pos), FLIGHT_MS);
    }

    /** The computer draws the stock's top card (the caller takes it off the stock). */
    void drawFromDeck(int seat, String card) {
        opponentHand.add(card);
        turnDrawn = true;
        deckCount = deck.size() - 1;
        updateDeckCount(deckCount);
        int pos = opponentHand.size() - 1;
        activeIndex = pos;
        showOpponentCards();
        opponentCardViews[pos].setVisibility(View.INVISIBLE);
        fly(pileCardView, R.drawable.card_2, 0, -0.42f);
        handler.postDelayed(new OpponentStockDrawTask(this, (ImageView) opponentCardViews[pos], pos), FLIGHT_MS);
        // a spread the new card makes is laid down first
        spreadCards = biggerSpread(CardRules.setWith(opponentHand, card), CardRules.runWith(opponentHand, card));
        if (!spreadCards.isEmpty()) uiHandler.postDelayed(new OpponentStockSpreadTask(this, 1), FLIGHT_MS + spreadDelay);
        else {
            stepPending = true;
            handler.postDelayed(new TurnStepTask(this, 1), FLIGHT_MS + THINK_MS);
        }
    }

    /** The computer takes the top discard, which makes a spread it then lays down. */
    void takeDiscard(int seat, String card) {
        discardPile.remove(discardPile.size() - 1);
        opponentHand.add(card);
        turnDrawn = true;
        showDiscardTop();
        int pos = opponentHand.size() - 1;
        activeIndex = pos;
        showOpponentCards();
        opponentCardViews[pos].setVisibility(View.INVISIBLE);
        fly(takeCardView, getCardResource(this, card), 0, -0.42f);
        handler.postDelayed(new SpreadImageTask(this, (ImageView) opponentCardViews[pos], pos), FLIGHT_MS);
        spreadCards = biggerSpread(CardRules.setWith(opponentHand, card), CardRules.runWith(opponentHand, card));
        uiHandler.postDelayed(new OpponentDiscardSpreadTask(this, 1), FLIGHT_MS + spreadDelay);
    }

    private static ArrayList<String> biggerSpread(ArrayList<String> a, ArrayList<String> b) {
        return b.size() > a.size() ? b : a;
    }

    /** The computer knocks: true when its hand counts few enough points. */
    boolean canKnock(ArrayList<String> hand, int seat) {
        return CardRules.canKnock(hand);
    }

    /** The card makes three or more of a kind with the cards. */
    boolean formsSpread(ArrayList<String> handPlusTop, String top, int seat) {
        return !CardRules.setWith(handPlusTop, top).isEmpty();
    }

    /** The card makes a run of three or more with the hand. */
    boolean completesRun(ArrayList<String> hand, String card) {
        return !CardRules.runWith(hand, card).isEmpty();
    }

    /** The seat knocks: the round ends and the lower hand wins it. */
    void knock(int seat) {
        knocker = seat;
        soundEffects.playKnock1();
        endRound();
    }

    /** The round ends: a seat knocked or played out, a tonk was dealt, or the stock is out. */
    boolean isRoundFinished() {
        return knocker >= 0 || userCards.isEmpty() || opponentHand.isEmpty()
                || (turnCount == 0 && (CardRules.isTonk(userCards) || CardRules.isTonk(opponentHand)))
                || (deck.isEmpty() && !turnDrawn);
    }

    /** Round over. */
    static boolean isRoundOver(Playing2 p) {
        return p.roundOver;
    }

    boolean isUserTurn() {
        return playerTurn;
    }

    boolean isGameActive() {
        return gameActive && !isFinishing();
    }

    void stopGame() {
        dealCardView.clearAnimation();
        movingCard.clearAnimation();
        if (hintTimer != null) hintTimer.cancel();
    }

    // ---- the user's moves ----

    @Override
    public void onClick(View v) {
        if (dealing || roundOver) return;
        if (v == deckView || v == discardView) {
            if (playerTurn && !pickedUp && !idleFlag && deckView.getVisibility() == View.VISIBLE) {
                if (v == deckView) drawFromStock();
                else if (!discardPile.isEmpty()) takeFromDiscard();
            }
        } else if (v == knockButton) {
            soundEffects.playButtonClick();
            if (knockType != 0) {
                popup(firstPopup, firstPopupText, getString(R.string.p2_no_knock));
            } else if (fullHand) {
                popup(firstPopup, firstPopupText, getString(R.string.Please_throw_one_card_to_pile));
            } else if (playerTurn && userSeat.getKnockLock() == 0) {
                popup(firstPopup, firstPopupText, getString(R.string.p2_knocks));
                knock(0);
            }
        } else if (v == sortButton) {
            soundEffects.playButtonClick();
            sortDescending = !sortDescending;
            ArrayList<String> sorted = sortDescending ? CardRules.sortedBySuit(userCards) : CardRules.sortedByRank(userCards);
            userCards.clear();
            userCards.addAll(sorted);
            clearSelection();
            handler.post(new SortButtonIconRunnable(this, playerTurn));
        } else if (v == cancelButton) {
            clearSelection();
        } else if (v == spreadButton) {
            userSpread();
        } else if (v == discardButton) {
            userDiscard();
        }
    }

    /** The draw is chosen: the stock and the hints go, the turn timer stops. */
    private void startPick() {
        deckView.setVisibility(View.GONE);
        deckHint.setVisibility(View.GONE);
        discardHint.setVisibility(View.GONE);
        hintPending = false;
        tapOverlay.setVisibility(View.GONE);
        tapHintView.setVisibility(View.GONE);
        tapHintIcon.setVisibility(View.GONE);
        if (hintTimer != null) hintTimer.cancel();
        turnDrawn = true;
    }

    private void drawFromStock() {
        String card = deck.remove(0);
        // PileFlipTask only redraws, so the card joins the hand here
        userCards.add(card);
        deckCount = deck.size();
        updateDeckCount(deckCount);
        startPick();
        fly(pileCardView, R.drawable.card_2, 0, 0.42f);
        handler.postDelayed(new PileFlipTask(this, card), FLIGHT_MS);
    }

    private void takeFromDiscard() {
        String card = discardPile.remove(discardPile.size() - 1);
        showDiscardTop();
        startPick();
        fly(takeCardView, getCardResource(this, card), 0, 0.42f);
        handler.postDelayed(new DiscardPickupTask(this, card), FLIGHT_MS);
    }

    /** Index of the card in the user's hand. */
    static int handIndexOf(Playing2 p, String card) {
        return p.userCards.indexOf(card);
    }

    /** Selects or drops hand card i; the actions the selection allows are offered. */
    void selectHandCard(int i) {
        if (!actionReady || i >= userCards.size()) return;
        selectedFlags[i] = !selectedFlags[i];
        resetUserCards(-1, false);
        int n = selectedCards().size();
        actionsLayout.setVisibility(n > 0 ? View.VISIBLE : View.INVISIBLE);
        enableActions(this, n >= 3, n == 1, n > 0);
    }

    private ArrayList<String> selectedCards() {
        ArrayList<String> cards = new ArrayList<>();
        for (int i = 0; i < userCards.size(); i++) if (selectedFlags[i]) cards.add(userCards.get(i));
        return cards;
    }

    private void clearSelection() {
        Arrays.fill(selectedFlags, false);
        actionsLayout.setVisibility(View.INVISIBLE);
        enableActions(this, false, false, false);
        resetUserCards(-1, false);
    }

    /** The selected cards go down as a new spread, if they are one. */
    private void userSpread() {
        ArrayList<String> cards = selectedCards();
        if (!actionReady) return;
        if (!CardRules.isSpread(cards)) {
            popup(firstPopup, firstPopupText, getString(R.string.p2_invalid_spread));
            return;
        }
        actionReady = false;
        userCards.removeAll(cards);
        bottomSpreadCards.addAll(cards);
        userNewSpread = cards;
        Arrays.fill(selectedFlags, false);
        actionsLayout.setVisibility(View.INVISIBLE);
        resetUserCards(-1, false);
        handler.post(new SpreadCardsTask(this));
    }

    /** The one selected card goes to the discard, which ends the turn. */
    private void userDiscard() {
        ArrayList<String> cards = selectedCards();
        if (!actionReady || cards.size() != 1) return;
        String card = cards.get(0);
        userCards.remove(card);
        discardPile.add(card);
        playerTurn = actionReady = turnDrawn = false;
        Arrays.fill(selectedFlags, false);
        actionsLayout.setVisibility(View.INVISIBLE);
        resetUserCards(-1, false);
        fly(pileCardView, getCardResource(this, card), 0, -0.3f);
        handler.postDelayed(new UserDiscardTask(this), FLIGHT_MS);
        handler.post(new FollowUiPoster(this));
        handler.post(new SortButtonIconRunnable(this, false));
    }

    /** The selected cards can hit the seat's spread at target. */
    static boolean isValidSelection(Playing2 p, int seat, int target) {
        ArrayList<String> cards = p.selectedCards();
        if (!p.actionReady || cards.isEmpty() || target < 0 || target >= p.spreads.size()
                || p.spreadOwners.get(target) != seat) return false;
        ArrayList<String> joined = new ArrayList<>(p.spreads.get(target));
        joined.addAll(cards);
        return CardRules.isSpread(joined);
    }

    /** Before a hit: the action panel and the turn's hints go. */
    void prepareHit() {
        actionsLayout.setVisibility(View.INVISIBLE);
        tapOverlay.setVisibility(View.GONE);
        hintPending = false;
    }

    /** The selected cards hit the touched spread of the left (0, the user's) or right (1) row. */
    void hitSelected(int side) {
        int target = side == 0 ? leftSpreadIndex : rightSpreadIndex;
        ArrayList<String> cards = selectedCards();
        Arrays.fill(selectedFlags, false);
        for (String card : cards) hitSpread(0, card, target);
        uiHandler.post(new ClearCardsRunnable(this, cards));
        endTurn(false, false);
    }

    /** The seat's card joins the spread; another seat's spread locks that seat's knock a turn. */
    private void hitSpread(int seat, String card, int target) {
        (seat == 0 ? userCards : opponentHand).remove(card);
        if (seat == 0) bottomSpreadCards.add(card);
        ArrayList<String> spread = spreads.get(target);
        spread.add(card);
        ArrayList<String> sorted = CardRules.isSet(spread) ? CardRules.sortedBySuit(spread) : CardRules.sortedByRank(spread);
        spread.clear();
        spread.addAll(sorted);
        int owner = spreadOwners.get(target);
        if (owner != seat) (owner == 0 ? userSeat : opponentSeat).knockLock = 1;
        updateLayout();
        showOpponentCards();
    }

    /** The spread rows remember the spread a finger went down on; the click then hits it. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getTag() instanceof Integer) {
            if (spreadOwners.get((Integer) v.getTag()) == leftRowSeat) leftSpreadIndex = (Integer) v.getTag();
            else rightSpreadIndex = (Integer) v.getTag();
        }
        return false;
    }

    // ---- spreads ----

    /** a followed by b, as a new list. */
    static ArrayList<String> merged(Playing2 p, ArrayList<String> a, ArrayList<String> b) {
        ArrayList<String> merged = new ArrayList<>(a);
        merged.addAll(b);
        return merged;
    }

    /** Lays the pending cards down as a new spread of the seat at play, then the turn goes on. */
    static void laySpread(Playing2 p, ArrayList<String> cards, int mode) {
        if (p.roundOver || cards.isEmpty()) return;
        ArrayList<String> spread = CardRules.isSet(cards) ? CardRules.sortedBySuit(cards) : CardRules.sortedByRank(cards);
        p.opponentHand.removeAll(spread);
        p.userCards.removeAll(spread);
        p.spreads.add(spread);
        p.spreadOwners.add(p.currentSeat);
        if (p.currentSeat == 0) {
            p.popup(p.firstPopup, p.firstPopupText, p.getString(R.string.p2_you_spread));
            new ShowUserSpreadRunnable(p).run();
            uiHandler.post(new ResetRoundRunnable(p));
            p.actionReady = true;
        }
        for (ArrayList<String> list : Arrays.asList(p.spreadCards, p.pendingCards, p.popupSpread, p.userNewSpread)) {
            list.clear();
        }
        p.updateLayout();
        p.showOpponentCards();
        p.endTurn(false, false);
    }

    /** A spread of count cards was laid (isNew) or hit: its sound, and the rows redrawn. */
    static void spreadLaid(Playing2 p, int count, boolean isNew) {
        if (count > 0) {
            if (isNew) p.soundEffects.playSpread();
            else p.soundEffects.playHit();
        }
        p.updateLayout();
    }

    /** Redraws the spread rows: the user's (left) and the computer's (right) spreads. */
    void updateLayout() {
        userSpreadsLayout.removeAllViews();
        opponentSpreadsLayout.removeAllViews();
        ArrayList<View> left = new ArrayList<>();
        ArrayList<ImageView> right = new ArrayList<>();
        int width = settings.screenWidth * 48 / 1280;
        int height = width * 89 / 64;
        for (int s = 0; s < spreads.size(); s++) {
            boolean mine = spreadOwners.get(s) == leftRowSeat;
            LinearLayout row = mine ? userSpreadsLayout : opponentSpreadsLayout;
            for (int c = 0; c < spreads.get(s).size(); c++) {
                ImageView v = new ImageView(getApplicationContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = c > 0 ? -width / 2 : row.getChildCount() > 0 ? width / 3 : 0;
                v.setLayoutParams(params);
                v.setBackgroundResource(getCardResource(this, spreads.get(s).get(c)));
                v.setTag(s);
                v.setOnTouchListener(this);
                row.addView(v);
                if (mine) left.add(v);
                else right.add(v);
            }
        }
        leftCardViews = left.toArray(new View[0]);
        rightCardViews = right.toArray(new ImageView[0]);
        for (int i = 0; i < leftCardViews.length; i++) leftCardViews[i].setOnClickListener(new UserSpreadClickListener(this, i));
        for (int i = 0; i < rightCardViews.length; i++) rightCardViews[i].setOnClickListener(new OpponentSpreadClickListener(this, i));
        spreadView.setVisibility(right.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    void refreshTable() {
        updateLayout();
        updateBoard(this);
    }

    /** The discard's top and the computer's hand as they are now. */
    static void showDiscardAndOpponent(Playing2 p) {
        p.showDiscardTop();
        p.showOpponentCards();
    }

    /** Redraws the hand of the seat whose card (at dealIndex) left it. */
    static void redrawHandOf(Playing2 p, int dealIndex, int seat) {
        if (seat == 1) p.showOpponentCards();
        else p.resetUserCards(0, false);
    }

    // ---- views ----

    static int getCardResource(Playing2 p, String card) {
        return p.getResources().getIdentifier(card.replace("-", ""), "drawable", p.getPackageName());
    }

    /** Redraws the user's hand face up, the selected cards raised; the card at index fades in if animate. */
    void resetUserCards(int index, boolean animate) {
        for (int i = 0; i < HAND_SLOTS; i++) {
            if (i < userCards.size()) {
                handCardViews[i].setVisibility(View.VISIBLE);
                handCardViews[i].setBackgroundResource(getCardResource(this, userCards.get(i)));
                handCardViews[i].setTranslationY(selectedFlags[i] ? -settings.screenHeight / 24f : 0);
            } else {
                handCardViews[i].setVisibility(View.GONE);
            }
        }
        if (animate && index >= 0 && index < userCards.size()) handCardViews[index].startAnimation(fadeInAnimation);
        userCardCount = userCards.size();
    }

    /** After a draw or a hand change: the hand's flags and the knock button. */
    void refreshHand() {
        userCardCount = userCards.size();
        fullHand = userCards.size() == HAND_SLOTS;
        updateKnockButton();
    }

    private void updateKnockButton() {
        boolean may = knockType == 0 && playerTurn && userSeat.getKnockLock() == 0 && !roundOver && !fullHand;
        knockButton.setEnabled(may);
        knockButton.setBackgroundResource(may ? R.drawable.btnknockgreen : R.drawable.knock_disable);
    }

    /** Shows count face-down cards in the seat's hand (seat 0 during the deal). */
    void updateHandCount(int seat, int count) {
        View[] views = seat == 0 ? handCardViews : opponentCardViews;
        for (int i = 0; i < HAND_SLOTS; i++) {
            views[i].clearAnimation();
            views[i].setVisibility(i < count ? View.VISIBLE : seat == 0 ? View.GONE : View.INVISIBLE);
            if (seat == 0 && i < count) views[i].setBackgroundResource(R.drawable.card_2);
        }
        if (seat == 1) {
            opponentCardCount = count;
            opponentCountText.setText(count + " cards");
        }
    }

    void updateDeckCount(int count) {
        deckCountText.setText(String.valueOf(count));
        stockView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    void setDeckCount(int count) {
        deckCount = count;
        updateDeckCount(count);
    }

    private void showDiscardTop() {
        if (discardPile.isEmpty()) {
            discardView.setVisibility(View.GONE);
        } else {
            discardView.setBackgroundResource(getCardResource(this, discardPile.get(discardPile.size() - 1)));
            discardView.setVisibility(View.VISIBLE);
        }
    }

    /** Offers the three actions of the selection: spread, discard, cancel. */
    static void enableActions(Playing2 p, boolean spread, boolean discard, boolean cancel) {
        p.spreadButton.setEnabled(spread);
        p.spreadButton.setAlpha(spread ? 1f : 0.4f);
        p.discardButton.setEnabled(discard);
        p.discardButton.setAlpha(discard ? 1f : 0.4f);
        p.cancelButton.setEnabled(cancel);
    }

    /** A fresh turn: no selection, no action panel, the knock button as the seat's lock allows. */
    static void resetTable(Playing2 p) {
        Arrays.fill(p.selectedFlags, false);
        p.actionsLayout.setVisibility(View.INVISIBLE);
        enableActions(p, false, false, false);
        p.resetUserCards(0, false);
        p.updateKnockButton();
    }

    static void hideActions(Playing2 p) {
        p.actionsLayout.setVisibility(View.INVISIBLE);
    }

    /** The turn timer ran out with the draw still to do: "tap here" by the stock. */
    static void showTapHint(Playing2 p, boolean sound) {
        if (sound) p.soundEffects.playTimeout();
        handler.post(new TapHintUpdater(p));
    }

    private void popup(View popup, TextView text, String message) {
        text.setText(message);
        popup.setVisibility(View.VISIBLE);
        if (popup == firstPopup) {
            firstPopupCards.removeAllViews();
            handler.postDelayed(new HideViewPoster(this), 1500);
        } else {
            handler.postDelayed(new HideOtherPoster(this), 1500);
        }
    }

    /** Chips, cards and the stock as they stand. */
    static void updateBoard(Playing2 p) {
        p.userChipsText.setText(p.settings.formatChips(p.settings.chips));
        p.deckCountText.setText(String.valueOf(p.deckCount));
    }

    /** The bet of the coming games; the pot is twice it. */
    void setValueInBet(long value) {
        bet = selectedBet = settings.bet = value;
        betText.setText(getString(R.string.p2_bet) + settings.formatChips(value));
    }

    /** The pot counts up to the two boots. */
    static void animateBet(Playing2 p, int from, int to) {
        ValueAnimator counter = ValueAnimator.ofInt(from, to);
        counter.setDuration(400);
        counter.addUpdateListener(new PotUpdateListener(p));
        counter.start();
        handler.postDelayed(new PotTextRunnable(p), 450);
    }

    void setBusy(boolean busy) {
        loadingView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    // ---- the round's end ----

    /** Settles the round, then turns the computer's hand up card by card. */
    void endRound() {
        if (roundOver) return;
        roundOver = true;
        awaitingResult = true;
        playerTurn = actionReady = false;
        if (hintTimer != null) hintTimer.cancel();
        updateKnockButton();
        actionsLayout.setVisibility(View.INVISIBLE);
        deckView.setVisibility(View.GONE);
        ((TextView) loadingView).setText(R.string.p2_round_over);
        setBusy(true);
        result = settle();
        cardsToTurnUp = new ArrayList<>(opponentHand);
        animationTotal = drawCount = cardsToTurnUp.size();
        animatedCount = displayedCount = 0;
        showTurnedUp(this, cardsToTurnUp, 0);
        if (animationTotal > 0) {
            movingCard.setVisibility(View.VISIBLE);
            cardAnimation = turnFaceUp();
            cardAnimation.setAnimationListener(new TurnUpAnimationListener(this));
            movingCard.startAnimation(cardAnimation);
        } else {
            showResult();
        }
    }

    /** Winner, chips and the result Winner2 reads: one entry a seat. */
    private JSONArray settle() {
        int userTotal = CardRules.total(userCards), opponentTotal = CardRules.total(opponentHand);
        int winner;
        boolean tonkOut = false, autoWin = false;
        long penalty = 0;
        if (knocker >= 0) {
            winner = CardRules.lowestHand(Arrays.asList(userCards, opponentHand), knocker);
            if (winner != knocker) penalty = bet;
            resultText = R.string.p2_knocks;
        } else if (userCards.isEmpty() || opponentHand.isEmpty()) {
            winner = userCards.isEmpty() ? 0 : 1;
            tonkOut = true;
            resultText = R.string.p2_tonk_out;
        } else if (turnCount == 0) {
            autoWin = true;
            winner = CardRules.isTonk(userCards) ? 0 : 1;
            resultText = R.string.p2_tonk;
        } else {
            winner = CardRules.lowestHand(Arrays.asList(userCards, opponentHand), -1);
            resultText = R.string.p2_stock_out;
        }
        long pot = (long) (betMultiplier * bet);
        long extra = extraLoss(tonkOut, bet, penalty);
        long[] gain = new long[2];
        gain[winner] = pot + extra;
        gain[1 - winner] = -extra;
        settings.chips += gain[0];
        saveChips();
        account.addChips(opponentSeat.getUserId(), Math.abs(gain[1]), gain[1] >= 0);
        if (winner == 0) PreferenceManager.setWinCount(PreferenceManager.getWinCount() + 1);
        JSONArray entries = new JSONArray();
        try {
            for (int seat = 0; seat < 2; seat++) {
                JSONObject entry = new JSONObject();
                boolean won = winner == seat;
                entry.put(JsonKeys.WON, won);
                entry.put(JsonKeys.SCORE, seat == 0 ? userTotal : opponentTotal);
                entry.put(JsonKeys.CARDS, new JSONArray(seat == 0 ? userCards : opponentHand));
                entry.put("si", seat);
                entry.put("un", seat == 0 ? PreferenceManager.getUserName() : getString(R.string.p2_computer));
                entry.put("pp", seat == 0 ? PreferenceManager.getProfilePic() : R.drawable.menew);
                entry.put(JsonKeys.CHIPS, won ? pot + extra : bet + extra);
                if (knocker == seat) entry.put("knocker", true);
                if (knocker == seat && penalty > 0) entry.put("penalty", penalty);
                if (won && autoWin) entry.put("autoWin", 1);
                if (won && tonkOut) entry.put("tonkingOUT", 1);
                entries.put(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entries;
    }

    /** What a round's loser pays beyond the boot: a second boot after a tonk out, else a lost knock's penalty. */
    static long extraLoss(boolean tonkOut, long bet, long penalty) {
        return tonkOut ? bet : penalty;
    }

    private void saveChips() {
        PreferenceManager.setChips(settings.chips);
        settings.currentChips = settings.totalBet = settings.chips;
        updateBoard(this);
    }

    /** The computer's cards turned up so far, in the row under its hand. */
    static void showTurnedUp(Playing2 p, ArrayList<String> cards, int shown) {
        p.turnedUpCards.removeAllViews();
        int width = p.settings.screenWidth * 52 / 1280;
        for (int i = 0; i < shown && i < cards.size(); i++) {
            ImageView v = new ImageView(p.getApplicationContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 89 / 64);
            params.leftMargin = i > 0 ? 2 : 0;
            v.setLayoutParams(params);
            v.setBackgroundResource(getCardResource(p, cards.get(i)));
            p.turnedUpCards.addView(v);
        }
    }

    /** The computer's hand shows count cards still face down. */
    static void showOpponentFaceDown(Playing2 p, int count) {
        p.updateHandCount(1, count);
    }

    /** The last card is turned up. */
    static void hideOpponentHand(Playing2 p) {
        p.opponentHandView.setVisibility(View.INVISIBLE);
    }

    /** Spreads, the round's badge, then Winner2. */
    void showResult() {
        turnedUpCards.setVisibility(View.VISIBLE);
        handler.post(new ShowRoundPoster(this));
        flipCardBack.setVisibility(View.VISIBLE);
        flipCardFront.setText(resultText);
        flippingCard = new AlphaAnimation(0.5f, 1f);
        flippingCard.setDuration(300);
        flipCardBack.startAnimation(flippingCard);
        handler.postDelayed(new FlipAnimationPoster(this, new AnimationSet(true),
                new ScaleAnimation(0.3f, 1f, 0.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
                new TranslateAnimation(0, 0, 20, 0)), 300);
        handler.postDelayed(new WinnerPoster(this, result), RESULT_MS);
    }

    // ---- between games ----

    /** After the result: the table is cleared and the next game starts in a few seconds. */
    void startNextGameCountdown() {
        flipCardFront.clearAnimation();
        flipCardFront.setVisibility(View.GONE);
        flipCardBack.setVisibility(View.GONE);
        turnedUpCards.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        spreads.clear();
        spreadOwners.clear();
        updateLayout();
        remainingSeconds = NEW_GAME_SECONDS;
        remainingTime = remainingSeconds;
        countdownFinished = false;
        countdownText.setText(getString(R.string.NewGamestartsin) + remainingSeconds + getString(R.string.seconds));
        countdownText.setVisibility(View.VISIBLE);
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new Timer();
        countdownTimer.schedule(new NextGameTimerTask(this), 1000, 1000);
    }

    /** The countdown is over: the next game, with the bet it ended on. */
    static void finishCountdown(Playing2 p, long bet) {
        if (!p.gameInProgress && !p.isFinishing()) p.startGame(bet);
    }

    @Override
    public void onBackPressed() {
        // the countdown waits while the dialog is open; its "No" resumes it
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        AppConfig.showDialog(exitDialog, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameActive = false;
        stopGame();
        if (countdownTimer != null) countdownTimer.cancel();
        // a newer table may have taken the static handlers over
        if (handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (exitDialog.isShowing()) exitDialog.dismiss();
    }
}
