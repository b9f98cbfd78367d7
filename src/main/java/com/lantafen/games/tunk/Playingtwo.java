/*
 * Runs an online three-seat card table: the user sits at seat 0 and two opponents at the left and
 * right panels. One connection is kept in static fields. joinTable opens it on a single daemon
 * "table-send" thread, and a daemon reader thread turns each JSON line into a Message on whichever
 * screen's handler is set. Instance methods answer those events by changing the hand, pile and
 * spread lists, then redrawing counts, seat rows and flying card views with TranslateAnimations.
 * The user's moves go back as lines through the same single-thread executor, so they reach the
 * server in the order they were asked. A round runs from the boot and deal, through the turns and
 * the result, to clearTable.
 */
package com.lantafen.games.tunk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lantafen.games.DebugLog;
import utils.AppConfig;
import utils.CircularProgress;
import utils.JsonKeys;
import utils.PreferenceManager;
import utils.TablePlayer;

/**
 * The online table. The user is seat 0; the first opponent sits left (seat 1), the second right
 * (seat 2). The table's server sends every event as one JSON line {"en":code,"data":{...}}, handed
 * to {@link #handler} as Message{what=code, obj=line}; this device answers as the table's host
 * (it holds the stock) and sends its own moves as {"en":"EVENT","data":{...}}.
 */
public class Playingtwo extends BaseActivity implements View.OnClickListener {

    /**
     * handler is set by onCreate and receives every line except 1007. onDestroy clears it only
     * while it is still this screen's own, so a newer table screen keeps its handler. uiHandler
     * and gameHandler both post to the main looper, and cleanUp drops everything queued on
     * gameHandler.
     */
    static Handler handler, uiHandler, gameHandler;

    // The connection to the table server: opened by the menu's join, kept while a table is up.
    static Socket socket;
    /**
     * Set by the connect task before socket and nulled by hangUp; Send writes nothing while it is
     * null.
     */
    static BufferedWriter writer;
    /**
     * Written by the sender and reader threads and read on the UI thread through
     * getConnectionState, hence volatile. It becomes true on a write failure, a failed connect or
     * the end of the current socket's stream. Only a successful connect resets it.
     */
    static volatile boolean lost;
    /**
     * One thread runs every task in submission order, so a connect queued before a send always
     * finishes first, and a hangUp queued by cleanUp runs after the lines already waiting. The
     * thread is a daemon, so it does not keep the process alive.
     */
    static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "table-send");
            t.setDaemon(true);
            return t;
        }
    });

    /** Flight time of a card or chip across the table, in ms. */
    static final long FLIGHT = 400;
    /** A card drawn to a seat's hand is dealt this fast. */
    static final long DEAL = 120;

    /**
     * The shared settings singleton; onCreate and the round's handlers write into it (playing,
     * betAmount, chipScale, bootValue).
     */
    AppConfig settings;
    SoundEffects soundEffects;
    /**
     * myPlayer is filled from preferences in onCreate; the opponents stay null until seated and
     * are nulled again by dropLeftSeats once they leave.
     */
    TablePlayer myPlayer, firstOpponent, secondOpponent;
    /**
     * Wrappers around the same list objects as firstOpponentHand and secondOpponentHand, so those
     * two lists must be cleared in place, never replaced.
     */
    Hand leftPlayer, rightPlayer;
    private Handler ownHandler;
    private Timer connectionTimer;

    // seats, turn and counters
    int firstOpponentSeat = 1, secondOpponentSeat = 2, leftSeat = 1, rightSeat = 2;
    /**
     * currentTurn is -1 when no seat moves; turnTime is the seconds of one turn clock; playerCount
     * starts at 2 and is replaced by the server's "np".
     */
    int currentTurn = -1, turnTime = 20, deckCount, playerCount = 2;
    int firstOpponentSkipCount, secondOpponentSkipCount, mySkipCount;
    boolean firstOpponentLeft, secondOpponentLeft;
    /**
     * Deal bookkeeping reset by startDistribution: per-seat cards landed so far, the deal's card
     * total, and remainingDraws.
     */
    int leftDealtCount, myDealtCount, rightDealtCount, remainingDraws, animCount, animTotal;
    int countdownSeconds, tickCount, secondsLeft, cardCount, selectedPile;
    /**
     * selectedCard is the hand index of the single picked card, or -1 when none or several are
     * picked (see afterSelection); leftHitSeat and rightHitSeat are set by showPlayer.
     */
    int selectedCard = -1, selectedSlot, leftHitSeat = 1, leftHitSpread, rightHitSeat = 2, rightHitSpread;
    /**
     * turnTimeLeft and rotationAngle drive the turn clock; rotationFor maps the time left onto
     * 0..360 degrees.
     */
    float turnTimeLeft, turnTickStep = 0.1f, rotationAngle;
    long betAmount, lastClickTime, renderDelay = 300, spreadDelay = 300;
    /**
     * The seat whose clock is on screen, or -1. showTurn does nothing for a seat already shown, so
     * it must be reset to -1 for the same seat to be shown again.
     */
    private int shownTurn = -1;
    /**
     * One flag per hand view: flag i belongs to myHand.get(i). updateCardViews clears the flags
     * past the hand's size, so a shorter hand cannot keep a hidden card picked.
     */
    private boolean[] selected = new boolean[6];

    // cards: "suit-rank", the last element of a pile is its top
    ArrayList<String> discardPile = new ArrayList<>(), stockCards = new ArrayList<>();
    /**
     * Opponents' hidden hands; they are only counted and drawn as backs, and handOf maps seats
     * onto them.
     */
    ArrayList<String> firstOpponentHand = new ArrayList<>(), secondOpponentHand = new ArrayList<>();
    /**
     * The cards each opponent has laid. clearTable replaces these lists with new objects, and
     * resolveSelectedPile compares by identity, so it must be handed the current field values.
     */
    ArrayList<String> firstOpponentOpenCards = new ArrayList<>(), secondOpponentOpenCards = new ArrayList<>();
    /**
     * myHand's order is the display order: index i is drawn in handViews[i], so at most six cards
     * show. myOpenCards mirrors the server's laid cards for seat 0.
     */
    ArrayList<String> myHand = new ArrayList<>(), myOpenCards = new ArrayList<>(), playedCards = new ArrayList<>();
    /**
     * newSpreadCards is non-empty while a spread laid from here waits for the server's state;
     * updateMyCards and clearNewSpread empty it.
     */
    ArrayList<String> newSpreadCards = new ArrayList<>(), leftRevealCards = new ArrayList<>();
    /**
     * hitCards holds a hit sent from here until updateMyCards sees the open cards change;
     * openCardsShown is the snapshot of myOpenCards that the spread row draws.
     */
    ArrayList<String> hitCards = new ArrayList<>(), openCardsShown = new ArrayList<>();
    LinearLayout leftHand, rightHand;
    String lastCard;

    // views
    ImageView firstOpponentAvatar, secondOpponentAvatar, myAvatar;
    LinearLayout firstOpponentCardLayout, secondOpponentCardLayout, newSpreadRow, leftReveal, openCardsRow;
    LinearLayout handLayout, playedRow, rightReveal;
    View firstOpponentCardPanel, secondOpponentCardPanel, leftSeatPanel, rightSeatPanel;
    ImageView[] firstOpponentCardViews = new ImageView[0], secondOpponentCardViews = new ImageView[0];
    ImageView[] openCardViews = new ImageView[0], newSpreadViews = new ImageView[0];
    View[] handViews, slotViews, leftSpreadViews, rightSpreadViews, payChips, playedRowCards = new View[0], bootChips;
    View[] avatarFrames;
    View discardView, tableCardView, playedCardView, deckCardView, movingCard, deckView;
    View pileImageA, pileImageB, knockBadge, tonkBadge, passBadge, turnBadge, leftHitCard, rightHitCard, glowView;
    View actionLayout, secondPanel, labelA, labelB, spreadPanel, overlayView, tapHighlight, hintPointer;
    View leftClockHand, myClockHand, rightClockHand;
    TurnRing leftRing, myRing, rightRing;
    Button knockButton, sortButton, spreadButton;
    TextView countdownText, hintText, scoreText, messageText, deckCountText, waitingText;
    TextView leftCountText, rightCountText, handCountText, openCountText, pointsText;
    TextView firstOpponentName, secondOpponentName;
    Dialog finishDialog;
    private Button leaveButton;

    // animations and timers
    Animation fadeAnimation, slideIn, leftDealAnimation, myDealAnimation, rightDealAnimation;
    Object pileAnimation;
    Timer turnTimer, countdownTimer;

    // flags
    boolean discardPending, actionLocked, rejoinDataMissing, pendingPlay, pendingRefresh, busy, inAction;
    /**
     * canInteract and myTurnActive gate the draw panels; tableReady is true only after the user
     * drew this turn and gates discards, spreads and hits.
     */
    boolean canInteract, tableReady, sortByRank, connectedOne, connectedTwo, leavingTable;
    boolean dealLeft, dealMine, dealRight;
    /**
     * running turns false in cleanUp; dealing covers the deal's flight; tableDealt gates showTurn
     * and the seat refreshes; myTurnActive spans showTurn(0) to updateTurn(0) or the result;
     * leaving lets sendLtRequest fire only once.
     */
    private boolean running = true, dealing, tableDealt, myTurnActive, leaving;

    /** A seat's hand as the pickup redraws it. */
    static final class Hand {
        /**
         * Held by reference, so changes to the seat's list show through getCards without a copy.
         */
        private final ArrayList<String> cards;

        /**
         * The list passed in is shared with the activity.
         */
        Hand(ArrayList<String> cards) {
            this.cards = cards;
        }

        ArrayList<String> getCards() {
            return cards;
        }
    }

    /** The turn clock around a seat's picture: a full ring is the whole turn. */
    static final class TurnRing extends CircularProgress {
        TurnRing(android.content.Context context) {
            super(context);
        }

        /**
         * Degrees become a fraction of the ring: 360 fills it, 180 gives 0.5, 0 empties it.
         */
        void setAngle(float angle) {
            setProgress(angle / 360f);
        }
    }

    /** One line to the table server, written in the order asked. */
    private static final class Send implements Runnable {
        private final String event;
        private final JSONObject data;
        private final boolean keepOpen;

        /**
         * keepOpen false makes this the last line before the connection is closed.
         */
        Send(String event, JSONObject data, boolean keepOpen) {
            this.event = event;
            this.data = data;
            this.keepOpen = keepOpen;
        }

        /**
         * Runs on the sender thread, never on the UI thread, so socket writes do not block
         * drawing.
         */
        @Override
        public void run() {
            try {
                // Once the connection is lost or closed, lines are dropped silently instead of
                // queued.
                if (!lost && writer != null) {
                    // One line per event: for example, event "KNK" with its data object becomes
                    // {"en":"KNK", <JsonKeys.DATA>: {...}} followed by a newline, which the server
                    // reads line by line.
                    writer.write(new JSONObject().put("en", event).put(JsonKeys.DATA, data) + "\n");
                    writer.flush();
                }
            } catch (Exception e) {
                // Any failure, including a JSON one, marks the connection lost, so every later
                // Send skips writing until the next successful join.
                lost = true;
            }
            // The close happens on the same thread right after this line, so it follows everything
            // queued before it.
            if (!keepOpen) {
                hangUp();
            }
        }
    }

    /** Reads the table server's lines and hands each to the handler of the screen that is up. */
    private static final class Reader implements Runnable {
        /**
         * Keeps its own socket so that, when the stream ends, it can tell whether it is still the
         * current connection.
         */
        private final Socket from;

        Reader(Socket from) {
            this.from = from;
        }

        @Override
        public void run() {
            try {
                // readLine blocks until a full line arrives and returns null once the server
                // closes the stream, which ends the loop.
                BufferedReader in = new BufferedReader(new InputStreamReader(from.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    try {
                        // Each line must be a JSON object with an integer "en"; a line that is not
                        // is logged and skipped, and reading goes on.
                        int what = new JSONObject(line).getInt("en");
                        // 1007 opens the table from the menu; all else belongs to the table
                        Handler to = what == 1007 ? Dashboard.handler : handler;
                        // When no screen has set its handler the line is dropped; nothing is
                        // buffered for a later screen.
                        if (to != null) {
                            to.sendMessage(to.obtainMessage(what, line));
                        }
                    } catch (JSONException e) {
                        DebugLog.log("table: bad line " + line);
                    }
                }
            } catch (IOException e) {
                DebugLog.log("table: " + e);
            }
            // hangUp nulls socket before any new connect assigns it, so a reader whose socket was
            // closed on purpose or replaced ends without marking the new connection lost.
            if (from == socket) {
                lost = true;
            }
        }
    }

    /** The menu's join (also after a rematch): connects to the table server the settings name and asks for a seat; 1007 answers. */
    static void joinTable() {
        // A join clears the rematch flag before anything is queued.
        AppConfig.getInstance().playAgain = false;
        try {
            JSONObject join = new JSONObject();
            join.put(JsonKeys.USER_ID, PreferenceManager.getPlayerId());
            join.put(JsonKeys.USER_NAME, PreferenceManager.getUserName());
            join.put(JsonKeys.PROFILE_IMAGE, PreferenceManager.getUserPictureBase64());
            // Host and port are read on the calling thread, so a settings change after this call
            // does not affect this join.
            final String host = AppConfig.getInstance().tableHost;
            final int port = AppConfig.getInstance().tablePort;
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    // Any earlier connection is closed first, so one socket and one reader are
                    // ever current.
                    hangUp();
                    try {
                        Socket s = new Socket();
                        // Waits at most 5000 ms. On failure socket stays null and lost becomes
                        // true, so the JTREQ queued next is skipped by Send.
                        s.connect(new InetSocketAddress(host, port), 5000);
                        // writer is set before socket, so a Send that sees the new connection also
                        // finds its writer.
                        writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
                        socket = s;
                        lost = false;
                        // A new reader thread per socket; it ends by itself when that socket
                        // closes.
                        Thread reader = new Thread(new Reader(s), "table-read");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        DebugLog.log("table: no connection " + e);
                        lost = true;
                    }
                }
            });
            // Queued after the connect task on the same single thread, so the seat request always
            // follows the connect.
            sender.execute(new Send("JTREQ", join, true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Closes the connection (on the sending thread, after what is queued). */
    static void hangUp() {
        // Closing the socket makes a reader blocked in readLine end with an IOException; that
        // reader then finds socket no longer its own and leaves lost untouched.
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a deliberate close socket is null and lost is unchanged, so getConnectionState
        // reads 0 again rather than 2.
        socket = null;
        writer = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playingtwo);
        settings = AppConfig.getInstance();
        // settings.x takes the screen width at every table start.
        settings.x = settings.screenWidth;
        settings.playing = true;
        soundEffects = SoundEffects.getInstance(getApplicationContext());
        // The same Handler goes into the static field the reader uses and into ownHandler, which
        // onDestroy compares against.
        handler = ownHandler = new Handler(new MessageHandler(this));
        // Both handlers post onto the main thread; gameHandler carries the table's delayed UI
        // steps, and cleanUp drops all of them.
        uiHandler = new Handler(Looper.getMainLooper());
        gameHandler = new Handler(Looper.getMainLooper());
        findViews();
        myPlayer = new TablePlayer();
        myPlayer.setSeat(0);
        myPlayer.setId(PreferenceManager.getPlayerId());
        myPlayer.setName(PreferenceManager.getUserName());
        ((TextView) findViewById(R.id.my_name)).setText(myPlayer.getName());
        try {
            // The avatar comes from a Base64 picture in preferences; a missing or undecodable
            // picture leaves the layout's image, and exceptions are only printed.
            Bitmap me = stringToBitmap(PreferenceManager.getUserPictureBase64());
            if (me != null) {
                myAvatar.setImageBitmap(me);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the menu hands over the server's 1007 line: the table's boot and number of seats
        try {
            // The "DATA" extra holds the whole 1007 line; without it, or with broken JSON, the
            // defaults of playerCount and bootValue stay.
            JSONObject table = new JSONObject(getIntent().getStringExtra("DATA")).getJSONObject(JsonKeys.DATA);
            playerCount = table.optInt("np", playerCount);
            settings.bootValue = table.optLong("btval", settings.bootValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both checks run on the Timer's own thread every 3000 ms, starting 3000 ms from now;
        // cleanUp cancels the timer.
        connectionTimer = new Timer();
        connectionTimer.schedule(new ConnectionCheckTask(this), 3000, 3000);
        connectionTimer.schedule(new StatusCheckTask(this), 3000, 3000);
        // Draws the stock count and an empty pile before any card arrives.
        refreshBoard();
        // Sent only after handler is set, so the server's answers reach this screen and not a
        // stale one.
        sendSocketData(new JSONObject(), "READY", true);
    }

    private void findViews() {
        firstOpponentAvatar = (ImageView) findViewById(R.id.left_avatar);
        secondOpponentAvatar = (ImageView) findViewById(R.id.right_avatar);
        myAvatar = (ImageView) findViewById(R.id.my_avatar);
        firstOpponentName = (TextView) findViewById(R.id.left_name);
        secondOpponentName = (TextView) findViewById(R.id.right_name);
        leftSeatPanel = findViewById(R.id.left_seat);
        rightSeatPanel = findViewById(R.id.right_seat);
        firstOpponentCardPanel = findViewById(R.id.left_open_panel);
        secondOpponentCardPanel = findViewById(R.id.right_open_panel);
        firstOpponentCardLayout = (LinearLayout) findViewById(R.id.left_open);
        secondOpponentCardLayout = (LinearLayout) findViewById(R.id.right_open);
        leftHand = (LinearLayout) findViewById(R.id.left_hand);
        rightHand = (LinearLayout) findViewById(R.id.right_hand);
        leftReveal = (LinearLayout) findViewById(R.id.left_reveal);
        rightReveal = (LinearLayout) findViewById(R.id.right_reveal);
        // The Hand wrappers share the opponents' hand lists rather than copying them.
        leftPlayer = new Hand(firstOpponentHand);
        rightPlayer = new Hand(secondOpponentHand);
        leftCountText = (TextView) findViewById(R.id.left_count);
        rightCountText = (TextView) findViewById(R.id.right_count);
        spreadPanel = findViewById(R.id.spread_panel);
        openCardsRow = (LinearLayout) findViewById(R.id.spread_row);
        newSpreadRow = (LinearLayout) findViewById(R.id.pending_row);
        handLayout = (LinearLayout) findViewById(R.id.hand);
        playedRow = (LinearLayout) findViewById(R.id.played_row);
        handCountText = (TextView) findViewById(R.id.hand_count);
        openCountText = (TextView) findViewById(R.id.open_count);
        pointsText = (TextView) findViewById(R.id.points);
        scoreText = (TextView) findViewById(R.id.score);
        messageText = (TextView) findViewById(R.id.message);
        countdownText = (TextView) findViewById(R.id.countdown);
        hintText = (TextView) findViewById(R.id.hint);
        hintPointer = findViewById(R.id.hint_pointer);
        waitingText = (TextView) findViewById(R.id.top_panel);
        deckView = findViewById(R.id.deck);
        deckCountText = (TextView) findViewById(R.id.deck_count);
        discardView = findViewById(R.id.discard);
        tapHighlight = findViewById(R.id.tap_highlight);
        actionLayout = findViewById(R.id.action_layout);
        secondPanel = findViewById(R.id.second_panel);
        labelA = findViewById(R.id.label_a);
        labelB = findViewById(R.id.label_b);
        overlayView = findViewById(R.id.overlay);
        glowView = findViewById(R.id.glow);
        turnBadge = findViewById(R.id.badge_turn);
        knockBadge = findViewById(R.id.badge_knock);
        tonkBadge = findViewById(R.id.badge_tonk);
        passBadge = findViewById(R.id.badge_pass);
        pileImageA = findViewById(R.id.pile_a);
        pileImageB = findViewById(R.id.pile_b);
        movingCard = findViewById(R.id.moving_card);
        tableCardView = findViewById(R.id.table_card);
        playedCardView = findViewById(R.id.played_card);
        deckCardView = findViewById(R.id.deck_card);
        leftHitCard = findViewById(R.id.fly_one);
        rightHitCard = findViewById(R.id.fly_two);
        bootChips = new View[]{findViewById(R.id.chip0), findViewById(R.id.chip1), findViewById(R.id.chip2)};
        payChips = new View[]{findViewById(R.id.pay0), findViewById(R.id.pay1), findViewById(R.id.pay2)};
        avatarFrames = new View[]{findViewById(R.id.my_avatar_frame), findViewById(R.id.left_avatar_frame),
                findViewById(R.id.right_avatar_frame)};
        leftClockHand = findViewById(R.id.left_clock);
        myClockHand = findViewById(R.id.my_clock);
        rightClockHand = findViewById(R.id.right_clock);
        leftRing = ring(R.id.left_avatar_frame);
        myRing = ring(R.id.my_avatar_frame);
        rightRing = ring(R.id.right_avatar_frame);
        knockButton = (Button) findViewById(R.id.knock);
        sortButton = (Button) findViewById(R.id.sort);
        spreadButton = (Button) findViewById(R.id.spread);

        // Six hand cards are built in code at 48x67 dp, 4 dp apart, hidden until cards arrive. The
        // array length caps how many cards the hand can show.
        handViews = new View[6];
        float density = getResources().getDisplayMetrics().density;
        // One listener object serves all six card views.
        PlayerCardClickListener cardClick = new PlayerCardClickListener(this);
        for (int i = 0; i < handViews.length; i++) {
            ImageView card = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (48 * density), (int) (67 * density));
            lp.leftMargin = i == 0 ? 0 : (int) (4 * density);
            card.setLayoutParams(lp);
            card.setVisibility(View.GONE);
            card.setOnClickListener(cardClick);
            handLayout.addView(card);
            handViews[i] = card;
        }
        // A single slot, the discard pile, as slot 0; canPlayCard accepts no other slot.
        slotViews = new View[]{discardView};
        discardView.setOnClickListener(new SlotClickListener(this, 0));
        // Each opponent's laid-cards panel is one tap target with spread index 0; the tap leads to
        // pickCardsActionMatched for a hit.
        leftSpreadViews = new View[]{firstOpponentCardPanel};
        firstOpponentCardPanel.setOnClickListener(new OnlineLeftSpreadClickListener(this, 0));
        rightSpreadViews = new View[]{secondOpponentCardPanel};
        secondOpponentCardPanel.setOnClickListener(new OnlineRightSpreadClickListener(this, 0));
        actionLayout.setOnClickListener(this);
        secondPanel.setOnClickListener(this);
        knockButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        spreadButton.setOnClickListener(this);
        firstOpponentAvatar.setOnClickListener(this);
        secondOpponentAvatar.setOnClickListener(this);

        slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_righttoleft);
        // Fades from full to 0.2 opacity over one flight time.
        fadeAnimation = new AlphaAnimation(1f, 0.2f);
        fadeAnimation.setDuration(FLIGHT);

        // The exit dialog offers stay, finish and leave; onBackPressed shows it instead of closing
        // the screen.
        finishDialog = new Dialog(this);
        finishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finishDialog.setContentView(R.layout.playingtwo_exit);
        finishDialog.findViewById(R.id.exit_stay).setOnClickListener(new DismissDialogClickListener(this));
        finishDialog.findViewById(R.id.exit_finish).setOnClickListener(new FinishDialogConfirmListener(this));
        leaveButton = (Button) finishDialog.findViewById(R.id.exit_leave);
        // The leave button is kept in a field so onAllOpponentsLeft can press it.
        leaveButton.setOnClickListener(new LeaveTableClickListener(this));
    }

    private TurnRing ring(int frameId) {
        // Yellow progress on a transparent background; hidden until showSeatTimer picks its seat.
        TurnRing ring = new TurnRing(this);
        ring.setProgressColor(0xFFFFEB3B);
        ring.setBackgroundColor(0x00000000);
        ring.setVisibility(View.INVISIBLE);
        ((FrameLayout) findViewById(frameId)).addView(ring, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return ring;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; the dialog's buttons decide.
        AppConfig.showDialog(finishDialog, this);
    }

    @Override
    protected void onDestroy() {
        // Stops timers and posts and queues the connection's close.
        cleanUp(true);
        // Another table screen may already have replaced the static handler; only our own is
        // cleared.
        if (handler == ownHandler) {
            handler = null;
        }
        // A dialog still showing would be left attached to a destroyed window.
        if (finishDialog.isShowing()) {
            finishDialog.dismiss();
        }
        super.onDestroy();
    }

    // ---- sending

    void sendSocketData(JSONObject data, String event, boolean keepOpen) {
        // Every outgoing line passes through the one executor, which keeps the order of calls.
        sender.execute(new Send(event, data, keepOpen));
    }

    /**
     * Same as sendSocketData.
     */
    void sendRequest(JSONObject data, String event, boolean keepOpen) {
        sendSocketData(data, event, keepOpen);
    }

    /** The host's answers (the stock card asked for) go to the table like every other message. */
    static void handleServerMessage(Playingtwo p, JSONObject data, String event, boolean keepOpen) {
        // Same path as any other outgoing line.
        p.sendSocketData(data, event, keepOpen);
    }

    /** 0 before a connection, 1 while it is up, 2 once it is lost. */
    int getConnectionState() {
        // Traced: socket null and not lost gives 0; lost true gives 2 whatever socket is; an open
        // socket that is not lost gives 1.
        return socket == null && !lost ? 0 : lost ? 2 : 1;
    }

    /** Follows each ping: once the connection is lost the table is left as when all others dropped (1032). */
    void sendLtRequest() {
        // Fires only when the connection is lost, neither connectedOne nor connectedTwo is set and
        // it has not fired yet; leaving blocks a second 1032 from the next check.
        if (getConnectionState() == 2 && !connectedOne && !connectedTwo && !leaving) {
            leaving = true;
            ownHandler.sendEmptyMessage(1032);
        }
    }

    /**
     * keyValues alternate key and value and must have even length: send("HIT", SEAT_INDEX, 1,
     * CARDS, "a-7") puts 1 under JsonKeys.SEAT_INDEX and "a-7" under JsonKeys.CARDS.
     */
    private void send(String event, Object... keyValues) {
        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                data.put((String) keyValues[i], keyValues[i + 1]);
            }
            // Every move keeps the connection open.
            sendSocketData(data, event, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ---- cards

    static Bitmap stringToBitmap(String base64) {
        // Null or empty input gives no picture.
        if (base64 == null || base64.equals("")) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null for bytes that are no image; onCreate catches the one and checks the other.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** "a-7" is drawn by R.drawable.a7. */
    int getCardDrawable(String card) {
        // getIdentifier returns 0 for a name with no drawable, and the blank card is drawn
        // instead, so an unknown card never throws here.
        int id = getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
        return id != 0 ? id : R.drawable.blankcard;
    }

    int getResId(String card) {
        return getCardDrawable(card);
    }

    static int cardResource(Playingtwo p, String card) {
        return p.getCardDrawable(card);
    }

    /**
     * Each card's suit is compared with the first card's. An empty list gives false because the
     * loop does not run and the final check fails; one card gives true.
     */
    boolean hasSameSuit(ArrayList<String> cards) {
        for (String c : cards) {
            if (CardRules.suit(c) != CardRules.suit(cards.get(0))) {
                return false;
            }
        }
        return !cards.isEmpty();
    }

    /** The ranks follow each other once sorted. */
    boolean isSequence(ArrayList<String> cards) {
        // Ranks must rise by exactly one after sorting: 5,6,7 passes, 5,7 fails, and 5,5 fails
        // because equal ranks break the step. An empty list gives false, one card true.
        ArrayList<String> sorted = CardRules.sortedByRank(cards);
        for (int i = 1; i < sorted.size(); i++) {
            if (CardRules.rank(sorted.get(i)) != CardRules.rank(sorted.get(i - 1)) + 1) {
                return false;
            }
        }
        return !cards.isEmpty();
    }

    ArrayList<String> sortRun(ArrayList<String> cards) {
        return CardRules.sortedByRank(cards);
    }

    ArrayList<String> sortCards(ArrayList<String> cards, boolean byRank) {
        return byRank ? CardRules.sortedByRank(cards) : CardRules.sortedBySuit(cards);
    }

    /** The hand without the cards picked out of it (the same list, so every name of the hand follows). */
    ArrayList<String> removePickedCards(ArrayList<String> hand, ArrayList<String> picked) {
        // Removes one occurrence per picked card and ignores picked cards not in the hand; the
        // passed list itself is changed and returned.
        for (String c : picked) {
            hand.remove(c);
        }
        return hand;
    }

    /** Where a card lies in the discard pile, counted from the top; -1 if it is not there. */
    static int lookupCardIndex(Playingtwo p, String card) {
        // lastIndexOf finds the topmost copy. For a pile [x, y, z], "y" sits at 1, and 3 - 1 - 1 =
        // 1 means one card above it.
        int at = p.discardPile.lastIndexOf(card);
        return at < 0 ? -1 : p.discardPile.size() - 1 - at;
    }

    /**
     * Shows the pile's card at index (from the top). Animated, the user's discards of the round
     * fan out beside the pile for a moment; unanimated, the fan folds away.
     */
    static void showCard(Playingtwo p, int index, boolean animate) {
        // A negative index clamps to the top. For a pile of 3, index 0 gives position 2, the top;
        // an index past the bottom gives a negative position, and the blank card shows.
        int at = p.discardPile.size() - 1 - Math.max(index, 0);
        p.discardView.setBackgroundResource(at >= 0 ? p.getCardDrawable(p.discardPile.get(at)) : R.drawable.blankcard);
        // Without animation, or with nothing played this round, the fan is removed and the pile's
        // face alone stays.
        if (!animate || p.playedCards.isEmpty()) {
            p.playedRow.removeAllViews();
            return;
        }
        p.playedRow.removeAllViews();
        // One back per played card, the first without overlap, all invisible until
        // ShowCardsAnimEndListener takes over at the pop's end.
        p.playedRowCards = new View[p.playedCards.size()];
        for (int i = 0; i < p.playedRowCards.length; i++) {
            p.playedRowCards[i] = p.smallCard(0, i > 0);
            p.playedRowCards[i].setVisibility(View.INVISIBLE);
            p.playedRow.addView(p.playedRowCards[i]);
        }
        // The pile pops from 1.2 to normal size around its centre over one deal time.
        Animation pop = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(DEAL);
        pop.setAnimationListener(new ShowCardsAnimEndListener(p));
        p.discardView.startAnimation(pop);
    }

    /** A hand card: its face, which carries its rank and suit. */
    private void face(View v, String card) {
        v.setBackgroundResource(getCardDrawable(card));
    }

    /** A small card image for the rows on the table (a back when res is 0), overlapping the one before. */
    private ImageView smallCard(int res, boolean overlap) {
        ImageView v = new ImageView(this);
        // Sizes scale with screen width: on a 1280-pixel-wide screen a card is 64x89 pixels, and
        // each overlapping card shifts 40 pixels left, so 24 pixels of the one below show.
        int w = (settings.screenWidth * 64) / 1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, (w * 89) / 64);
        if (overlap) {
            lp.leftMargin = -((settings.screenWidth * 40) / 1280);
        }
        v.setLayoutParams(lp);
        // res 0 draws the card back.
        v.setBackgroundResource(res != 0 ? res : R.drawable.card_2);
        return v;
    }

    // ---- the user's hand

    void updateCardViews() {
        // Picked cards are lifted 12 dp; the lift is in pixels after multiplying by density.
        float lift = -12 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < handViews.length; i++) {
            // Card views past the hand's size hide and lose their flag, keeping selected aligned
            // with myHand.
            if (i < myHand.size()) {
                face(handViews[i], myHand.get(i));
                handViews[i].setVisibility(View.VISIBLE);
                handViews[i].setTranslationY(selected[i] ? lift : 0);
            } else {
                handViews[i].setVisibility(View.GONE);
                selected[i] = false;
            }
        }
        // Points and card count follow every redraw of the hand.
        updateCountViews();
    }

    /** Redraws the hand (on the hand's own clock); the spreads with it when asked. */
    static void updateHandViews(Playingtwo p, boolean spreads, boolean hand) {
        if (spreads) {
            // A copy, so later changes to myOpenCards do not alter what the posted task draws.
            p.openCardsShown = new ArrayList<>(p.myOpenCards);
            gameHandler.post(new SpreadCardsTask2(p));
        }
        if (hand) {
            p.updateCardViews();
        }
    }

    /**
     * Clears every pick and redraws.
     */
    static void refreshHandViews(Playingtwo p) {
        p.clearSelection();
        p.updateCardViews();
    }

    /** A tap on a hand card picks it or puts it back. */
    static void onHandCardClick(Playingtwo p, int index) {
        // Taps are ignored while busy (from the result until clearTable) and for indexes past the
        // hand.
        if (p.busy || index >= p.myHand.size()) {
            return;
        }
        // Toggles one card; other picks stay.
        p.selected[index] = !p.selected[index];
        p.afterSelection();
        p.updateCardViews();
    }

    /**
     * Adds a pick without clearing others; an index outside the hand is ignored but the highlight
     * and views still refresh.
     */
    void selectCard(int index) {
        if (index >= 0 && index < myHand.size()) {
            selected[index] = true;
        }
        afterSelection();
        updateCardViews();
    }

    void clearSelection() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        afterSelection();
        updateCardViews();
    }

    /**
     * Cards in hand order, not in the order they were tapped.
     */
    private ArrayList<String> selectedCards() {
        ArrayList<String> cards = new ArrayList<>();
        for (int i = 0; i < myHand.size() && i < selected.length; i++) {
            if (selected[i]) {
                cards.add(myHand.get(i));
            }
        }
        return cards;
    }

    /** With one card picked: the pile lights up to take it, and a hint tells of the spreads it hits. */
    private void afterSelection() {
        // selectedCard keeps the last picked index only if exactly one card is picked: two picks
        // end at -1.
        selectedCard = -1;
        int picked = 0;
        for (int i = 0; i < myHand.size() && i < selected.length; i++) {
            if (selected[i]) {
                picked++;
                selectedCard = i;
            }
        }
        if (picked != 1) {
            selectedCard = -1;
        }
        // The pile highlight and hint appear only after the turn's draw (tableReady).
        if (selectedCard >= 0 && tableReady) {
            tapHighlight.setVisibility(View.VISIBLE);
            gameHandler.post(new OnlineTapHintRunnable(this));
            String card = myHand.get(selectedCard);
            // The overlay shows when the one picked card could be added to either opponent's laid
            // cards by CardRules.canHitLaid; an empty side is not checked.
            boolean hits = (!firstOpponentOpenCards.isEmpty() && CardRules.canHitLaid(firstOpponentOpenCards, card))
                    || (!secondOpponentOpenCards.isEmpty() && CardRules.canHitLaid(secondOpponentOpenCards, card));
            overlayView.setVisibility(hits ? View.VISIBLE : View.GONE);
        } else {
            hideTapHint(this);
            dismissDetachDialog();
        }
    }

    /**
     * Hides the highlight, pointer and hint together.
     */
    static void hideTapHint(Playingtwo p) {
        p.tapHighlight.setVisibility(View.INVISIBLE);
        p.hintPointer.setVisibility(View.GONE);
        p.hintText.setVisibility(View.GONE);
    }

    void dismissDetachDialog() {
        overlayView.setVisibility(View.GONE);
    }

    /** The picked card goes to the pile: the turn's discard. */
    static boolean canPlayCard(Playingtwo p, int card, int slot) {
        // Refused before the draw, while a spread or hit is pending, for any slot other than 0, or
        // for an index outside the hand.
        if (!p.tableReady || p.actionLocked || slot != 0 || card < 0 || card >= p.myHand.size()) {
            return false;
        }
        // Only the request is sent; the card leaves myHand when the server's event reaches
        // onCardPicked.
        p.send("TCOD", JsonKeys.CARDS, p.myHand.get(card), JsonKeys.SEAT_INDEX, 0);
        return true;
    }

    /** Throws the hand card at index, as a tap on the pile would. */
    static void processPlay(Playingtwo p, int index) {
        if (canPlayCard(p, index, 0)) {
            // Only a request actually sent ends the user's part of the turn.
            p.resetTable();
        }
    }

    /** The user's part of the turn is over. */
    void resetTable() {
        // tableReady false blocks further discards, spreads and hits until the next draw.
        tableReady = false;
        canInteract = false;
        clearSelection();
        hidePanels();
        hintText.setVisibility(View.GONE);
    }

    /** The seat about to move is lit, the others dim. */
    void showSeatCards(int seat) {
        // The moving seat is at full opacity; idle opponents drop to 0.6 and the user's hand to
        // 0.8.
        leftHand.setAlpha(seat == leftSeat ? 1f : 0.6f);
        rightHand.setAlpha(seat == rightSeat ? 1f : 0.6f);
        handLayout.setAlpha(seat == 0 ? 1f : 0.8f);
    }

    private void hidePanels() {
        // Running animations are stopped before the panels hide.
        actionLayout.clearAnimation();
        secondPanel.clearAnimation();
        actionLayout.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);
        labelA.setVisibility(View.GONE);
        labelB.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Both draw panels share this branch; canInteract and myTurnActive must both be set.
        if (v == actionLayout || v == secondPanel) {
            // the turn's draw: the discard, or the stock this device holds
            if (!canInteract || !myTurnActive) {
                return;
            }
            hidePanels();
            disableKnock();
            // actionLayout sends PFTCREQ and secondPanel PFPREQ, both for seat 0.
            send(v == actionLayout ? "PFTCREQ" : "PFPREQ", JsonKeys.SEAT_INDEX, 0);
        } else if (v == knockButton) {
            // A knock is allowed only on the user's turn and before drawing (tableReady still
            // false).
            if (!myTurnActive || tableReady) {
                return;
            }
            SoundEffects.playKnock1();
            hidePanels();
            disableKnock();
            canInteract = false;
            // The hand's point total goes with the knock under JsonKeys.CARD_VALUE.
            send("KNK", JsonKeys.SEAT_INDEX, 0, JsonKeys.CARD_VALUE, CardRules.total(myHand));
        } else if (v == sortButton) {
            sortByRank = !sortByRank;
            // Sorted into a new list, then copied back into myHand in place, so every reference to
            // the hand list stays valid.
            ArrayList<String> sorted = sortCards(myHand, sortByRank);
            myHand.clear();
            myHand.addAll(sorted);
            // Indexes shift after a sort, so the picks are dropped.
            clearSelection();
            gameHandler.post(new OnlineSortButtonUpdater(this, myTurnActive));
        } else if (v == spreadButton) {
            ArrayList<String> cards = selectedCards();
            // Needs the draw done, no pending spread or hit, and at least three picked cards that
            // CardRules.isSpread accepts.
            if (!tableReady || actionLocked || cards.size() < 3 || !CardRules.isSpread(cards)) {
                return;
            }
            // shown at once in the row of the spread being laid; the server's state confirms it
            actionLocked = true;
            clearSelection();
            newSpreadCards = cards;
            // Run directly on this thread, not posted, so the pending row draws before the request
            // is queued.
            new RenderCardsPoster(this).run();
            send("SPRD", JsonKeys.CARDS, new JSONArray(cards));
            spreadPanel.setVisibility(View.VISIBLE);
            pileImageA.setVisibility(View.GONE);
            // Pile image B flies to the spread panel while scaling from half to 1.3 times its
            // size.
            gameHandler.post(new SpreadAnimationTask(this, new AnimationSet(true),
                    new ScaleAnimation(0.5f, 1.3f, 0.5f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
                    new TranslateAnimation(0, dx(pileImageB, spreadPanel), 0, dy(pileImageB, spreadPanel))));
            SoundEffects.playSpread();
        } else if (v == firstOpponentAvatar || v == secondOpponentAvatar) {
            // Marks that a profile was asked for; the answer arrives as a server event.
            settings.profileRequested = true;
            // The tapped avatar decides which seat's profile is requested.
            send("PRREQ", JsonKeys.SEAT_INDEX, v == firstOpponentAvatar ? firstOpponentSeat : secondOpponentSeat);
        }
    }

    private void disableKnock() {
        knockButton.setEnabled(false);
        knockButton.setBackgroundResource(R.drawable.knock_disable);
    }

    /** A hit: the one picked card onto the seat's spread, if it fits. */
    boolean pickCardsActionMatched(int seat, int spread) {
        // Any seat other than the first opponent's uses the second opponent's laid cards.
        ArrayList<String> open = seat == firstOpponentSeat ? firstOpponentOpenCards : secondOpponentOpenCards;
        // Needs the draw done, nothing pending, exactly one picked card, and a card
        // CardRules.canHitLaid accepts on that seat's laid cards.
        if (!tableReady || actionLocked || selectedCard < 0 || open.isEmpty()
                || !CardRules.canHitLaid(open, myHand.get(selectedCard))) {
            return false;
        }
        String card = myHand.get(selectedCard);
        actionLocked = true;
        // Records which seat's spread was hit; resolveSelectedPile returns that seat for an
        // opponent's list.
        selectedPile = resolveSelectedPile(this, selectedPile, open);
        hitCards = new ArrayList<>();
        hitCards.add(card);
        new SpreadCardsPoster(this).run();
        // The hit is sent with the target seat and the one card.
        send("HIT", JsonKeys.SEAT_INDEX, seat, JsonKeys.CARDS, card);
        // Left and right hits have their own flier, so two flights never share a view.
        View flier = seat == leftSeat ? leftHitCard : rightHitCard;
        flier.setBackgroundResource(getCardDrawable(card));
        fly(flier, handLayout, seat == leftSeat ? firstOpponentCardPanel : secondOpponentCardPanel);
        // The matching hide task runs once the flight of FLIGHT ms is over.
        gameHandler.postDelayed(seat == leftSeat ? new HideViewQTask(this) : new HideViewRTask(this), FLIGHT);
        SoundEffects.playHit();
        return true;
    }

    /** The seat whose cards these are (0 for the user's own), or the pile chosen before. */
    static int resolveSelectedPile(Playingtwo p, int pile, ArrayList<String> cards) {
        // Compared by identity with the current lists, not by contents.
        if (cards == p.firstOpponentOpenCards) {
            return p.firstOpponentSeat;
        }
        if (cards == p.secondOpponentOpenCards) {
            return p.secondOpponentSeat;
        }
        // Cards all among the user's laid cards give seat 0; an empty list or any other cards keep
        // the pile passed in.
        return cards.isEmpty() || !p.myOpenCards.containsAll(cards) ? pile : 0;
    }

    // ---- counts

    /** The number of cards in the user's hand. */
    void updateHandCount(int n, boolean animate) {
        count(handCountText, getString(R.string.online_cards, n), animate);
    }

    /** The number of cards the user has laid on the table. */
    void updateOpenCount(int n, boolean animate) {
        count(openCountText, getString(R.string.online_open, n), animate);
    }

    /** The number of cards in the left seat's hand. */
    static void updateCount(Playingtwo p, int n, boolean animate) {
        // Only the left seat's count view is updated here.
        p.count(p.leftCountText, p.getString(R.string.online_cards, n), animate);
    }

    /**
     * With animate, the button_click animation replays on each update.
     */
    private void count(TextView v, String text, boolean animate) {
        v.setText(text);
        if (animate) {
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click));
        }
    }

    void updateCountViews() {
        // Points come from CardRules.total over the current hand.
        pointsText.setText(getString(R.string.online_points, CardRules.total(myHand)));
        handCountText.setText(getString(R.string.online_cards, myHand.size()));
    }

    /**
     * For an opponent's seat only the user's totals are refreshed.
     */
    void refreshCountViews(int seat, boolean animate) {
        if (seat == 0) {
            updateHandCount(myHand.size(), animate);
            updateOpenCount(myOpenCards.size(), animate);
        }
        updateCountViews();
    }

    void updateDeckCount(int n) {
        // Shown as plain digits.
        deckCountText.setText("" + n);
    }

    static void drawHandCard(Playingtwo p, int remaining) {
        // A negative count shows as 0.
        p.updateDeckCount(Math.max(remaining, 0));
    }

    // ---- the seats

    /** A seated player's picture and name are shown. */
    void showPlayer(int seat) {
        // Only a seat whose player object exists is shown; leftHitSeat and rightHitSeat record the
        // seat for later hits.
        if (seat == firstOpponentSeat && firstOpponent != null) {
            firstOpponentName.setText(firstOpponent.getName());
            leftSeatPanel.setVisibility(View.VISIBLE);
            leftHitSeat = seat;
        } else if (seat == secondOpponentSeat && secondOpponent != null) {
            secondOpponentName.setText(secondOpponent.getName());
            rightSeatPanel.setVisibility(View.VISIBLE);
            rightHitSeat = seat;
        }
        // The waiting text is reset on every arrival, with a sound.
        waitingText.setText(getString(R.string.online_waiting));
        SoundEffects.playChaal();
    }

    /** A seat's hand as backs, in its row. */
    static void showHand(Playingtwo p, LinearLayout row, ArrayList<String> cards) {
        // The row is rebuilt from scratch: one back per card, each after the first overlapping.
        row.removeAllViews();
        for (int i = 0; i < cards.size(); i++) {
            row.addView(p.smallCard(0, i > 0));
        }
    }

    void updateLeftSeat() {
        showHand(this, leftHand, firstOpponentHand);
        updateCount(this, firstOpponentHand.size(), false);
    }

    void updateRightSeat() {
        showHand(this, rightHand, secondOpponentHand);
        rightCountText.setText(getString(R.string.online_cards, secondOpponentHand.size()));
    }

    /**
     * Before the deal is over the rows belong to the deal's flight and are not redrawn.
     */
    void refreshFirstOpponentHand() {
        if (tableDealt) {
            updateLeftSeat();
        }
    }

    void refreshSecondOpponentHand() {
        if (tableDealt) {
            updateRightSeat();
        }
    }

    /**
     * Any seat that is neither opponent's, seat 0 included, maps to myHand: with
     * secondOpponentSeat 2, seat 2 gives secondOpponentHand.
     */
    private ArrayList<String> handOf(int seat) {
        return seat == firstOpponentSeat ? firstOpponentHand : seat == secondOpponentSeat ? secondOpponentHand : myHand;
    }

    /**
     * Flights to or from a seat aim at its panel, or at the hand row for the user.
     */
    private View seatView(int seat) {
        return seat == firstOpponentSeat ? leftSeatPanel : seat == secondOpponentSeat ? rightSeatPanel : handLayout;
    }

    int getPlayerCount() {
        return playerCount;
    }

    /** The server's table: the number of seats and who holds the stock. */
    void handleTableResponse(String raw) {
        try {
            // Missing "np" or broken JSON keep the current count.
            JSONObject table = new JSONObject(raw).getJSONObject(JsonKeys.DATA);
            playerCount = table.optInt("np", playerCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A new round: everyone's boot flies to the pot. */
    void onGameStartResponse(String raw) {
        // The boot is charged from the stored chip balance at round start; chipScale becomes the
        // seat count, so refreshBoard shows seats times boot, such as 3 x 100 = 300.
        betAmount = settings.bootValue;
        settings.betAmount = betAmount;
        settings.chipScale = getPlayerCount();
        PreferenceManager.setChips(PreferenceManager.getChips() - betAmount);
        // The countdown left from the previous round's result stops here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownText.setVisibility(View.GONE);
        setWaiting(this, false);
        messageText.setText("");
        discardPending = true;
        // Seats 0 to 2 fly their boot chips from their avatar frame to the pot; empty seats are
        // skipped.
        for (int seat = 0; seat < bootChips.length; seat++) {
            if (seat == 0 || (seat == firstOpponentSeat && firstOpponent != null) || (seat == secondOpponentSeat && secondOpponent != null)) {
                Animation a = fly(bootChips[seat], avatarFrames[seat], scoreText);
                a.setAnimationListener(new PlayerAnimationEndListener(this, seat));
            }
        }
    }

    // ---- the deal

    /** The server's deal: the user's cards first, then the stock this device holds as the table's host. */
    void distributeCards(int cardCount, int totalCount, ArrayList<String> cards) {
        // The first cardCount cards are the user's and the rest form the stock: 25 cards with
        // cardCount 5 give a hand of 5 and a stock of 20. With fewer cards than cardCount all go
        // to the hand and the stock stays empty.
        myHand.clear();
        myHand.addAll(cards.subList(0, Math.min(cardCount, cards.size())));
        stockCards.clear();
        stockCards.addAll(cards.subList(myHand.size(), cards.size()));
        // The stock count shown is the server's total, not stockCards.size().
        deckCount = totalCount;
    }

    /** The deal's flight: one card at a time round the seats, left, the user, right. */
    void startDistribution() {
        // Resets the deal flags; the seats dealt are the ones with a player who has not left.
        running = true;
        dealing = true;
        tableDealt = false;
        dealLeft = firstOpponent != null && !firstOpponentLeft;
        dealRight = secondOpponent != null && !secondOpponentLeft;
        dealMine = true;
        animCount = leftDealtCount = myDealtCount = rightDealtCount = 0;
        // Five cards per dealt seat: 15 with both opponents, 10 with one, 5 with none.
        animTotal = 5 * (1 + (dealLeft ? 1 : 0) + (dealRight ? 1 : 0));
        // With deckCount 20 and 15 dealt, remainingDraws starts at 20 + 15 + 1 = 36.
        remainingDraws = deckCount + animTotal + 1;
        leftHand.removeAllViews();
        rightHand.removeAllViews();
        // The user's cards hide until showHandCards reveals them as they land.
        for (View v : handViews) {
            v.setVisibility(View.GONE);
        }
        waitingText.setVisibility(View.GONE);
        gameHandler.post(new RefreshPoster(this));
        // Each seat has its own flight with its own listener; the flights are built once per deal
        // and reused.
        leftDealAnimation = flight(leftSeatPanel);
        leftDealAnimation.setAnimationListener(new LeftSeatDealListener(this));
        myDealAnimation = flight(handLayout);
        myDealAnimation.setAnimationListener(new MySeatDealListener(this));
        rightDealAnimation = flight(rightSeatPanel);
        rightDealAnimation.setAnimationListener(new RightSeatDealListener(this));
        movingCard.setVisibility(View.VISIBLE);
        // The first card goes left when the left seat is dealt, otherwise to the user.
        movingCard.startAnimation(dealLeft ? leftDealAnimation : myDealAnimation);
    }

    private Animation flight(View to) {
        // Moves the card from its own centre to the target's centre in DEAL ms.
        Animation a = new TranslateAnimation(0, dx(movingCard, to), 0, dy(movingCard, to));
        a.setDuration(DEAL);
        return a;
    }

    /** The dealt cards of a seat show as they land (the user's face up). */
    static void showHandCards(Playingtwo p, int seat, int count) {
        // For the user the first count hand views show, each with its face set; for an opponent
        // the row shows count backs.
        if (seat == 0) {
            for (int i = 0; i < p.handViews.length; i++) {
                p.handViews[i].setVisibility(i < count && i < p.myHand.size() ? View.VISIBLE : View.GONE);
                if (i < p.myHand.size()) {
                    p.face(p.handViews[i], p.myHand.get(i));
                }
            }
        } else {
            // A copy of the first count cards, so the row's rebuild cannot change the hand.
            showHand(p, seat == p.leftSeat ? p.leftHand : p.rightHand,
                    new ArrayList<>(p.handOf(seat).subList(0, Math.min(count, p.handOf(seat).size()))));
        }
    }

    boolean isRunning() {
        // False after cleanUp, or while the activity is finishing.
        return running && !isFinishing();
    }

    void exitGame() {
        // Stops the deal's flight and hides the moving card.
        dealing = false;
        movingCard.clearAnimation();
        movingCard.setVisibility(View.GONE);
    }

    static void onHandDone(Playingtwo p) {
        // tableDealt now lets showTurn and the seat refreshes act.
        p.dealing = false;
        p.tableDealt = true;
        p.updateDeckCount(p.deckCount);
        p.updateCardViews();
        // Posted so the count display updates after this redraw.
        gameHandler.post(new CountShowPoster(p, p.myHand));
    }

    void refreshBottom() {
        gameHandler.post(new UpdateCardsTask(this));
    }

    void refreshTop() {
        updateRightSeat();
    }

    /** After the deal, whoever's turn it is starts. */
    void advanceRound() {
        gameHandler.postDelayed(new NoopRunnable(this), spreadDelay);
        // Resetting shownTurn lets showTurn show a seat it may have skipped while the deal ran.
        shownTurn = -1;
        if (currentTurn >= 0) {
            showTurn(currentTurn, 1);
        }
    }

    // ---- turns

    /** A seat's turn: its clock runs; the user's turn opens the draw. */
    void showTurn(int seat, int reason) {
        // Seats whose players left are removed before any turn is shown.
        dropLeftSeats();
        // Ignored before the deal ends and when this seat's turn is already on screen.
        if (!tableDealt || seat == shownTurn) {
            return;
        }
        shownTurn = seat;
        showSeatTimer(seat);
        showSeatCards(seat);
        if (seat == 0) {
            // The user's turn starts undrawn: tableReady false until a card is drawn.
            myTurnActive = true;
            tableReady = false;
            gameHandler.post(new ShowTableRunnable(this));
            gameHandler.post(new EnableButtonRunnable(this));
            gameHandler.post(new OnlineSortButtonUpdater(this, true));
            turnBadge.setVisibility(View.VISIBLE);
            // The turn badge hides after 1500 ms.
            gameHandler.postDelayed(new HideViewSTask(this), 1500);
            SoundEffects.playUserTurn();
        }
    }

    /** A pass moves the turn on without a card; the seat that passed counts a skip. */
    void scheduleTurn(int seat, int tag) {
        // The skip counts against the seat whose turn just ended: with currentTurn 1, the first
        // opponent's count rises before the turn moves to seat.
        if (currentTurn == 0) {
            mySkipCount++;
        } else if (currentTurn == firstOpponentSeat) {
            firstOpponentSkipCount++;
        } else if (currentTurn == secondOpponentSeat) {
            secondOpponentSkipCount++;
        }
        passBadge.setVisibility(View.VISIBLE);
        // The pass badge hides after 1000 ms.
        gameHandler.postDelayed(new HideViewLowerQTask(this), 1000);
        currentTurn = seat;
        showTurn(seat, tag);
    }

    /** The seat's turn is over. */
    void updateTurn(int seat) {
        // Pending flags from the ended turn are dropped.
        pendingPlay = pendingRefresh = false;
        gameHandler.post(new HideAnimationPoster(this));
        // The user's turn closes the draw, picks and knock.
        if (seat == 0) {
            myTurnActive = false;
            resetTable();
            disableKnock();
            gameHandler.post(new OnlineSortButtonUpdater(this, false));
        }
        // The clock stops only if it belongs to the seat whose turn ended.
        if (seat == shownTurn) {
            shownTurn = -1;
            showSeatTimer(-1);
        }
    }

    /** The clock of a seat (its ring and hand); -1 stops it, -2 stops every clock for the round's end. */
    void showSeatTimer(int seat) {
        // The old timer is cancelled on every call, so at most one clock runs.
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        turnTimer = null;
        // Index 0 is the user, 1 the left seat and 2 the right, matching avatarFrames; any seat
        // outside 0..2 shows no ring.
        TurnRing[] rings = {myRing, leftRing, rightRing};
        View[] hands = {myClockHand, leftClockHand, rightClockHand};
        for (int i = 0; i < rings.length; i++) {
            rings[i].setVisibility(i == seat ? View.VISIBLE : View.INVISIBLE);
            hands[i].setVisibility(i == seat ? View.VISIBLE : View.INVISIBLE);
        }
        glowView.clearAnimation();
        glowView.setVisibility(View.INVISIBLE);
        // For -1, -2 or any negative seat all clocks and the glow stay hidden.
        if (seat < 0) {
            return;
        }
        glowView.setVisibility(View.VISIBLE);
        // The frame's position is relative to its parent, so the parent's offset is added; the
        // glow sits 2 pixels up and left of the frame.
        glowView.setX(avatarFrames[seat].getX() + ((View) avatarFrames[seat].getParent()).getX() - 2);
        glowView.setY(avatarFrames[seat].getY() + ((View) avatarFrames[seat].getParent()).getY() - 2);
        // The turn restarts at full time and a full circle.
        turnTimeLeft = turnTime;
        secondsLeft = turnTime;
        tickCount = 0;
        rotationAngle = 360f;
        turnTimer = new Timer();
        // Ticks every 100 ms, the first after 100 ms, on the Timer's thread.
        turnTimer.schedule(new RoundTimerTask(this), 100, 100);
    }

    /** The hand of the turn clock; the rings follow the time left on the next tick. */
    static float rotationFor(Playingtwo p, float angle) {
        // With turnTime 20 and 5 seconds left the angle is 360 x 5 / 20 = 90. Negative time gives
        // 0, a turnTime of 0 divides by 1, and the argument comes back unchanged.
        p.rotationAngle = 360f * Math.max(p.turnTimeLeft, 0f) / Math.max(p.turnTime, 1);
        return angle;
    }

    boolean isHandEmpty() {
        return myHand.isEmpty();
    }

    void redrawTable() {
        // Only on the user's turn.
        if (currentTurn == 0) {
            gameHandler.post(new RedrawTableRunnable(this));
        }
    }

    /** The user's time is up: a drawn turn throws its highest card, an undrawn one waits for the server's pass. */
    void updateHandState() {
        // Acts only during the user's own active turn.
        if (currentTurn != 0 || !myTurnActive) {
            return;
        }
        hidePanels();
        // Only a drawn turn throws; the first card with the highest points wins ties, so points 3,
        // 10, 10 choose index 1.
        if (tableReady && !myHand.isEmpty()) {
            int highest = 0;
            for (int i = 1; i < myHand.size(); i++) {
                if (CardRules.points(myHand.get(i)) > CardRules.points(myHand.get(highest))) {
                    highest = i;
                }
            }
            // Posted, so the throw runs after this handler returns.
            gameHandler.post(new ProcessPlayRunnable(this, highest));
        }
        SoundEffects.playTimeout();
    }

    /** The table forgets seats whose players left. */
    private void dropLeftSeats() {
        // Nulling the opponent makes each departure clear its seat only once.
        if (firstOpponentLeft && firstOpponent != null) {
            messageText.setText(getString(R.string.online_left, firstOpponent.getName()));
            firstOpponent = null;
            leftSeatPanel.setVisibility(View.INVISIBLE);
            firstOpponentCardPanel.setVisibility(View.GONE);
            leftHand.removeAllViews();
        }
        if (secondOpponentLeft && secondOpponent != null) {
            messageText.setText(getString(R.string.online_left, secondOpponent.getName()));
            secondOpponent = null;
            rightSeatPanel.setVisibility(View.INVISIBLE);
            secondOpponentCardPanel.setVisibility(View.GONE);
            rightHand.removeAllViews();
        }
    }

    // ---- cards moving

    /** A seat drew from the stock (1014): the card flies from the stock to the seat. */
    void onCardDiscarded(int seat, String card) {
        // The stock count drops by one and never below 0.
        deckCount = Math.max(0, deckCount - 1);
        updateDeckCount(deckCount);
        // The card is added to the seat's list before any view changes.
        handOf(seat).add(card);
        if (seat == 0) {
            // The draw makes discards, spreads and hits possible.
            tableReady = true;
            updateCardViews();
            // The newest card's view: with 4 cards it is index 3; past six cards it stays at the
            // last view.
            View drawn = handViews[Math.min(myHand.size(), handViews.length) - 1];
            drawn.setVisibility(View.INVISIBLE);
            playedCardView.setBackgroundResource(getCardDrawable(card));
            fly(playedCardView, deckView, handLayout);
            // The drawn card stays hidden until the flight of FLIGHT ms ends; the posted task
            // receives that view.
            gameHandler.postDelayed(new MoveCardLowerTask(this, (ImageView) drawn, 0), FLIGHT);
            gameHandler.post(new UpdateCountPoster(this, myHand));
        } else {
            LinearLayout row = seat == leftSeat ? leftHand : rightHand;
            // A hidden back is added to the seat's row now and revealed by MoveCardTask after the
            // flight.
            ImageView drawn = smallCard(0, row.getChildCount() > 0);
            drawn.setVisibility(View.INVISIBLE);
            row.addView(drawn);
            tableCardView.setBackgroundResource(R.drawable.card_2);
            fly(tableCardView, deckView, seatView(seat));
            gameHandler.postDelayed(new MoveCardTask(this, drawn, seat), FLIGHT);
        }
        SoundEffects.playCardDealing();
    }

    /** A seat took the discard (1017; the pile's top is already gone). */
    void onDiscardPicked(int seat, String card) {
        handOf(seat).add(card);
        if (seat == 0) {
            // Taking the discard counts as the turn's draw, just as a stock draw does.
            tableReady = true;
            updateCardViews();
            gameHandler.post(new UpdateCountPoster(this, myHand));
        }
        // deckCardView is the flier for the discard.
        deckCardView.setBackgroundResource(getCardDrawable(card));
        fly(deckCardView, discardView, seatView(seat));
        // ShowPickupTask runs once the flight has ended.
        gameHandler.postDelayed(new ShowPickupTask(this, seat), FLIGHT);
        SoundEffects.playCardDealing();
    }

    /** A card goes to the pile (1015 the turned card, 1016 a turn's discard). */
    void onCardPicked(int seat, String card, int k) {
        if (seat == 0) {
            // Removes the first matching card, then redraws the hand before the flight starts.
            myHand.remove(card);
            updateCardViews();
            playedCardView.setBackgroundResource(getCardDrawable(card));
            fly(playedCardView, handLayout, discardView);
            gameHandler.postDelayed(new ShowPlayedCardTask(this, card), FLIGHT);
            // Posted right away; the played card reaches the pile after FLIGHT.
            gameHandler.post(new ShowCardsPoster(this, myHand));
        } else if (seat == firstOpponentSeat || seat == secondOpponentSeat) {
            // The opponent's list loses the card, then its row is rebuilt.
            handOf(seat).remove(card);
            if (seat == leftSeat) {
                updateLeftSeat();
            } else {
                updateRightSeat();
            }
            tableCardView.setBackgroundResource(getCardDrawable(card));
            fly(tableCardView, seatView(seat), discardView);
            gameHandler.postDelayed(new ShowDiscardTask(this, card), FLIGHT);
        } else {
            // A seat matching none of the three only refreshes the pile.
            gameHandler.post(new RefreshPileTask(this));
        }
        SoundEffects.playChaal();
    }

    /** The stock's count, the pile's top and the turn's labels. */
    void refreshBoard() {
        updateDeckCount(deckCount);
        // Only an empty pile is blanked here; showCard draws a face.
        if (discardPile.isEmpty()) {
            discardView.setBackgroundResource(R.drawable.blankcard);
        }
        // The pot shown is chipScale times the bet, and nothing when no bet is set.
        scoreText.setText(betAmount > 0 ? settings.formatChips(settings.chipScale * betAmount) : "");
    }

    static void setWaiting(Playingtwo p, boolean waiting) {
        // The round-over text shows while waiting; otherwise the text is hidden.
        p.waitingText.setText(waiting ? R.string.online_round_over : R.string.online_waiting);
        p.waitingText.setVisibility(waiting ? View.VISIBLE : View.GONE);
    }

    /** The user's cards as the server holds them (the seat 0 entry of 1011). */
    void updateMyCards(JSONObject entry) {
        // Missing arrays become empty lists.
        ArrayList<String> hand = strings(entry.optJSONArray(JsonKeys.HAND_CARDS));
        ArrayList<String> open = strings(entry.optJSONArray(JsonKeys.OPEN_CARDS));
        // Compared after sorting by rank, so a different order alone does not reset the hand; a
        // real difference replaces it in the user's chosen sort order and drops every pick.
        if (!CardRules.sortedByRank(hand).equals(CardRules.sortedByRank(myHand))) {
            myHand.clear();
            myHand.addAll(sortCards(hand, sortByRank));
            for (int i = 0; i < selected.length; i++) {
                selected[i] = false;
            }
            afterSelection();
        }
        // Compared in order; any change replaces the user's laid cards.
        if (!open.equals(myOpenCards)) {
            // A spread or hit sent from here is awaiting this state; its own row handles the
            // drawing, so the laid-cards row is not redrawn.
            boolean laidHere = !newSpreadCards.isEmpty() || !hitCards.isEmpty();
            myOpenCards.clear();
            myOpenCards.addAll(open);
            // The server's state answers any pending hit.
            hitCards = new ArrayList<>();
            gameHandler.post(new ShowHandRunnable(this));
            if (!laidHere) {
                gameHandler.post(new ShowRightCardsPoster(this, myOpenCards));
            }
        }
        if (!newSpreadCards.isEmpty()) {
            // the spread being laid was answered, taken or refused
            gameHandler.post(new ClearRightPoster(this));
        }
        gameHandler.post(new UpdateCountCheckPoster(this, myOpenCards));
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // A null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The row of the spread being laid is emptied once the server's state shows it. */
    void clearNewSpread() {
        // Drops the views and the cards of the pending spread together.
        newSpreadRow.removeAllViews();
        newSpreadCards = new ArrayList<>();
        newSpreadViews = new ImageView[0];
    }

    // ---- the round's end

    /** The knock or tonk is announced at the seat (1019). */
    void showDeclareResult(String raw) {
        try {
            // Name and value come from the event's data; missing fields give empty or 0.
            JSONObject d = new JSONObject(raw).getJSONObject(JsonKeys.DATA);
            messageText.setText(getString(R.string.online_knocks, d.optString(JsonKeys.USER_NAME), d.optInt(JsonKeys.CARD_VALUE)));
            int seat = d.optInt(JsonKeys.SEAT_INDEX);
            knockBadge.setVisibility(View.VISIBLE);
            // The badge flies from the seat to the same seat, so it plays in place; it hides after
            // 1500 ms.
            fly(knockBadge, seatView(seat), seatView(seat));
            gameHandler.postDelayed(new HideViewOTask(this), 1500);
            SoundEffects.playKnock1();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The others' hands turn face up (1024). */
    void showConcealedCards(String raw) {
        // No more moves once the hands are revealed.
        canInteract = false;
        hidePanels();
        gameHandler.post(new ClearLeftPoster(this));
        try {
            JSONArray users = new JSONObject(raw).getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.USER_INFO);
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                int seat = u.getInt(JsonKeys.SEAT_INDEX);
                // The user's own entry is skipped; the others are revealed 200 ms apart by their
                // place in the list, so the third entry waits 400 ms.
                if (seat != 0) {
                    gameHandler.postDelayed(new ShowCardsDelayedTask(this, strings(u.getJSONArray(JsonKeys.CARDS)), seat), 200L * i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A seat's cards left at the round's end, face up where its hand was. */
    void showLeftCards(ArrayList list, int seat) {
        // The left cards are kept in leftRevealCards and drawn by a posted task; the right cards
        // are drawn here, face up and overlapping.
        if (seat == leftSeat) {
            leftRevealCards = new ArrayList<String>(list);
            leftHand.setVisibility(View.GONE);
            leftReveal.setVisibility(View.VISIBLE);
            gameHandler.post(new LeftCardsPoster(this));
        } else if (seat == rightSeat) {
            rightHand.setVisibility(View.GONE);
            rightReveal.setVisibility(View.VISIBLE);
            rightReveal.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                rightReveal.addView(smallCard(getCardDrawable((String) list.get(i)), i > 0));
            }
        }
    }

    /** The round's result (1025): the user's entry is paid or charged, after a moment Winnertwo shows it; the next round counts down here. */
    void showResult(JSONArray userInfo, boolean isTunk, int k, String result) {
        // Only the entry whose user id matches the user's changes the balance: a win adds
        // WIN_AMOUNT, a loss subtracts what Playing2.extraLoss computes from the tonk flag, the
        // bet and the entry's "penalty".
        for (int i = 0; i < userInfo.length(); i++) {
            JSONObject entry = userInfo.optJSONObject(i);
            if (entry != null && entry.optString(JsonKeys.USER_ID).equals(myPlayer.getId())) {
                long gain = entry.optBoolean(JsonKeys.WON) ? entry.optLong(JsonKeys.WIN_AMOUNT)
                        : -Playing2.extraLoss(isTunk, betAmount, entry.optLong("penalty"));
                PreferenceManager.setChips(PreferenceManager.getChips() + gain);
            }
        }
        // busy blocks hand taps until clearTable.
        busy = inAction = true;
        myTurnActive = false;
        setWaiting(this, true);
        messageText.setText(result);
        if (isTunk) {
            tonkBadge.setVisibility(View.VISIBLE);
            gameHandler.postDelayed(new HideViewPTask(this), 1500);
        }
        // An 8-second countdown ticks each second, starting at once.
        countdownSeconds = 8;
        countdownText.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
        // The winner step starts 1500 ms after the result.
        gameHandler.postDelayed(new LaunchWinnerPrepTask(this, userInfo, result), 1500);
    }

    /** The user laid every card: a tonk. */
    void showResultDialog(boolean won, boolean knocked, int reason) {
        // The badge hides after 1500 ms, with the tonk sound.
        tonkBadge.setVisibility(View.VISIBLE);
        gameHandler.postDelayed(new HideViewPTask(this), 1500);
        SoundEffects.playTonk();
    }

    /** The pot flies to the winners (1035); the user's share was paid with the result (1025). */
    void showWinner(int amount, ArrayList<Integer> seats) {
        // Seats outside 0..2 are skipped; each winner's chip flies from the pot to its avatar.
        for (int seat : seats) {
            if (seat < 0 || seat >= payChips.length) {
                continue;
            }
            Animation a = fly(payChips[seat], scoreText, avatarFrames[seat]);
            a.setAnimationListener(new HideCardOnAnimEnd(this, seat));
            if (seat == 0) {
                SoundEffects.playWinner();
            }
        }
        // The pot is emptied, so refreshBoard shows no amount.
        betAmount = 0;
        scoreText.setText("");
    }

    /** The table is made ready for the next round (1026). */
    void clearTable() {
        busy = inAction = false;
        // Every turn and action gate closes until the next deal.
        tableDealt = myTurnActive = tableReady = canInteract = actionLocked = false;
        // shownTurn -1 lets the next round's first turn be shown even on the same seat.
        shownTurn = currentTurn = -1;
        showSeatTimer(-1);
        // The hand lists are cleared in place; the Hand wrappers share the opponents' lists.
        myHand.clear();
        myOpenCards.clear();
        firstOpponentHand.clear();
        secondOpponentHand.clear();
        // New lists, unlike the hands; any held reference to the old open cards no longer matches
        // by identity.
        firstOpponentOpenCards = new ArrayList<>();
        secondOpponentOpenCards = new ArrayList<>();
        discardPile.clear();
        stockCards.clear();
        playedCards.clear();
        cardCount = 0;
        firstOpponentSkipCount = secondOpponentSkipCount = mySkipCount = 0;
        firstOpponentCardLayout.removeAllViews();
        secondOpponentCardLayout.removeAllViews();
        firstOpponentCardPanel.setVisibility(View.GONE);
        secondOpponentCardPanel.setVisibility(View.GONE);
        openCardsRow.removeAllViews();
        spreadPanel.setVisibility(View.INVISIBLE);
        leftReveal.setVisibility(View.GONE);
        rightReveal.setVisibility(View.GONE);
        leftHand.setVisibility(View.VISIBLE);
        rightHand.setVisibility(View.VISIBLE);
        leftHand.removeAllViews();
        rightHand.removeAllViews();
        playedRow.removeAllViews();
        messageText.setText("");
        gameHandler.post(new ClearTablePoster(this));
        gameHandler.post(new CountHidePoster(this, myOpenCards));
        refreshBoard();
    }

    // ---- leaving

    /** Everyone else dropped, or the table's connection was lost: back to the menu. */
    void onAllDroppedResponse() {
        // The text is set before the screen closes.
        messageText.setText(R.string.online_dropped);
        cleanUp(true);
        backToMenu();
    }

    /** Every other player left: the user leaves the table too. */
    void onAllOpponentsLeft() {
        // Follows the same path as the dialog's leave button.
        leaveButton.performClick();
    }

    private void backToMenu() {
        // 8888 goes to the menu's handler when one is set.
        if (Dashboard.handler != null) {
            Dashboard.handler.sendEmptyMessage(8888);
        }
        settings.playing = false;
        finish();
    }

    /** Stops the table's clocks and posts; closing also ends the connection. */
    void cleanUp(boolean close) {
        running = false;
        // All three timers stop; turnTimer and countdownTimer may already be null.
        for (Timer t : new Timer[]{connectionTimer, turnTimer, countdownTimer}) {
            if (t != null) {
                t.cancel();
            }
        }
        connectionTimer = turnTimer = countdownTimer = null;
        // Every pending post on the shared main-thread handler is dropped.
        if (gameHandler != null) {
            gameHandler.removeCallbacksAndMessages(null);
        }
        if (close) {
            // The close is queued behind any lines still waiting, so those go out first.
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    hangUp();
                }
            });
        }
    }

    // ---- flights

    /** Flies a view from one view's place to another's; the animation is returned for a listener. */
    private Animation fly(View flier, View from, View to) {
        // The flier is made visible before it moves.
        flier.setVisibility(View.VISIBLE);
        // From the centre of the view it leaves to the centre of the one it reaches, both measured
        // from the flier's own place; without fillAfter the view returns to its laid-out place
        // when the flight ends.
        Animation a = new TranslateAnimation(dx(flier, from), dx(flier, to), dy(flier, from), dy(flier, to));
        a.setDuration(FLIGHT);
        flier.startAnimation(a);
        return a;
    }

    private static float dx(View a, View b) {
        int[] pa = new int[2], pb = new int[2];
        a.getLocationInWindow(pa);
        b.getLocationInWindow(pb);
        // Horizontal offset between centres in window coordinates: a at x 100 and 50 wide (centre
        // 125), b at x 300 and 100 wide (centre 350), gives 225.
        return pb[0] + b.getWidth() / 2f - pa[0] - a.getWidth() / 2f;
    }

    private static float dy(View a, View b) {
        int[] pa = new int[2], pb = new int[2];
        a.getLocationInWindow(pa);
        b.getLocationInWindow(pb);
        // The same centre-to-centre offset, taken vertically.
        return pb[1] + b.getHeight() / 2f - pa[1] - a.getHeight() / 2f;
    }
}
