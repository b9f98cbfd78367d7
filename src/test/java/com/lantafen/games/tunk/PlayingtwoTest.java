package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tunk.server.TableStandIn;
import utils.AppConfig;
import utils.PreferenceManager;

/** The online table, joined from the menu, against the table server's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayingtwoTest {
    /**
     * Stays null in a test that never calls table(); tearDown checks this to skip all cleanup.
     */
    private TableStandIn table;
    private ActivityController<Dashboard> menu;
    private ActivityController<Playingtwo> controller;
    private Playingtwo screen;

    private TableStandIn table(int bots) throws Exception {
        // The app is pointed at whatever port() reports after construction, so the test never
        // depends on a fixed port number.
        table = new TableStandIn(0);
        table.bots = bots;
        // Short bot and deal delays keep each step well under until()'s 20 s cap, while a 120 s
        // turn timer outlasts any single wait, so no turn ends by timeout mid-wait.
        table.botMillis = 50;
        table.dealMillis = 500;
        table.countdownMillis = 3000;
        table.turnSeconds = 120;
        AppConfig config = AppConfig.getInstance();
        // 640 by 360 matches the w640dp-h360dp qualifier at mdpi, where one dp is one pixel.
        config.screenWidth = 640;
        config.screenHeight = 360;
        config.tablePort = table.port();
        return table;
    }

    /** The menu's online control: JTREQ, the server's 1007 to the menu, which opens the table with "DATA". */
    private Playingtwo join() {
        table.start();
        PreferenceManager.setMusicEnabled(false);
        menu = Robolectric.buildActivity(Dashboard.class).setup();
        menu.get().findViewById(R.id.menu_online).performClick();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] opened = new Intent[1];
        until(() -> {
            // Drains every intent started so far on each step and keeps a Playingtwo one; intents
            // for other activities are dropped, and the intent may appear only after several
            // looper steps.
            for (Intent i; (i = shadowOf(menu.get()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(Playingtwo.class.getName())) opened[0] = i;
            }
            return opened[0] != null;
        });
        // Building from the captured intent hands its extras to Playingtwo as if the menu had
        // launched it.
        controller = Robolectric.buildActivity(Playingtwo.class, opened[0]).setup();
        screen = controller.get();
        return screen;
    }

    /** Runs the main looper (50 ms of its clock a step) until done, for at most 20 s. */
    private void until(BooleanSupplier done) {
        // The deadline is wall-clock time; each step sleeps at least 10 ms, so one wait runs at
        // most about 2000 steps, about 100 s of looper clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock ahead and runs the tasks that fall due;
            // the short sleep lets real time pass for work off the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silently shortened wait.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so running out of time fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** A stacked deck: the given cards first (dealt one a seat in turn), then the rest. */
    private static List<String> deck(String... first) {
        // The given cards keep their order; then every "suit-rank" card from a-1 to d-13 not
        // already listed follows in suit then rank order, so distinct, valid first cards still
        // give one 52-card deck.
        List<String> deck = new ArrayList<>(Arrays.asList(first));
        for (char s = 'a'; s <= 'd'; s++) {
            for (int r = 1; r <= 13; r++) {
                if (!deck.contains(s + "-" + r)) deck.add(s + "-" + r);
            }
        }
        return deck;
    }

    private void tap(String card) {
        // The card's index in myHand selects the matching view, so handViews must follow myHand's
        // order; a card not in the hand gives index -1 and throws.
        screen.handViews[screen.myHand.indexOf(card)].performClick();
    }

    private boolean myTurn() {
        return screen.actionLayout.getVisibility() == View.VISIBLE;
    }

    @After
    public void tearDown() {
        // Without table() the menu was never built either, so returning here keeps the rest from
        // dereferencing null.
        if (table == null) return;
        table.stop();
        // controller is null when join() failed before building the table screen.
        if (controller != null) controller.pause().stop().destroy();
        menu.pause().stop().destroy();
    }

    @Test
    public void joinSeatsTheOtherPlayers() throws Exception {
        table(2);
        join();
        until(() -> screen.secondOpponent != null && screen.rightSeatPanel.getVisibility() == View.VISIBLE);
        assertEquals("Ava", screen.firstOpponentName.getText().toString());
        assertEquals("Ben", screen.secondOpponentName.getText().toString());
        assertTrue(((ImageView) screen.firstOpponentAvatar).getDrawable() instanceof BitmapDrawable);
        // Index 4 is the fifth hand slot, so this waits until a full five-card hand is on screen.
        until(() -> screen.handViews[4].getVisibility() == View.VISIBLE);
        AppStartTest.shot(screen, "playingtwo-seated");
        // a tap on a picture asks the server for that player's profile
        screen.firstOpponentAvatar.performClick();
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Ava", profile.nameText.getText().toString());
        assertEquals("ID: b1", ((TextView) profile.findViewById(R.id.profile_id)).getText().toString());
        assertEquals("Chips: 5,000", ((TextView) profile.findViewById(R.id.profile_chips)).getText().toString());
    }

    @Test
    public void anOnlineHitFitsOneOfTheSpreadsASeatHasLaidTogether() {
        List<String> laid = Arrays.asList("c-2", "a-2", "d-2", "d-5", "b-5", "c-5", "a-9", "a-10", "a-11");
        // The laid cards hold 2s in three suits, 5s in three suits and the run a-9 to a-11: a-5
        // completes the 5s and a-12 extends the run, while a-3 and b-10 fit neither the sets nor
        // the run's suit.
        assertTrue(CardRules.canHitLaid(laid, "a-5"));
        assertTrue(CardRules.canHitLaid(laid, "a-12"));
        assertFalse(CardRules.canHitLaid(laid, "a-3"));
        assertFalse(CardRules.canHitLaid(laid, "b-10"));
    }

    @Test
    public void drawsSpreadsHitsAndDiscardsWhileTheOtherSeatPlays() throws Exception {
        // Dealt alternately, the first ten cards give the user a-2, b-2, c-2, d-9, a-13 and the
        // other seat b-9, b-10, b-11, c-5, d-12; the next five fix what the piles show and what is
        // drawn, including the b-12 the user's draw waits for.
        table(1).deck = deck("a-2", "b-9", "b-2", "b-10", "c-2", "b-11", "d-9", "c-5", "a-13", "d-12",
                "c-13", "a-6", "b-12", "c-6", "d-3");
        join();
        // the other seat drew, spread its run and threw its queen
        until(this::myTurn);
        assertEquals(Arrays.asList("b-9", "b-10", "b-11"), screen.firstOpponentOpenCards);
        assertEquals(3, screen.firstOpponentCardLayout.getChildCount());
        assertEquals("d-12", screen.discardPile.get(screen.discardPile.size() - 1));
        // The other seat's hand count follows 5 dealt, plus 1 drawn, minus 3 spread, minus 1
        // thrown, which gives 2.
        assertEquals(2, screen.leftHand.getChildCount());

        screen.secondPanel.performClick();
        until(() -> screen.myHand.contains("b-12") && screen.tableReady);
        tap("a-2");
        tap("b-2");
        tap("c-2");
        screen.spreadButton.performClick();
        until(() -> screen.myOpenCards.size() == 3 && screen.openCardsRow.getChildCount() == 3);
        // b-12 extends the other seat's b-9 to b-11 run, so tapping its laid cards is a hit and
        // its layout grows to 4.
        tap("b-12");
        screen.firstOpponentCardPanel.performClick();
        until(() -> screen.firstOpponentCardLayout.getChildCount() == 4 && !screen.actionLocked);
        AppStartTest.shot(screen, "playingtwo-midround");
        // The name is captured before the click because the discard removes it from myHand.
        String thrown = screen.myHand.get(screen.selectedCard);
        screen.discardView.performClick();
        until(() -> screen.discardPile.contains(thrown) && !screen.myHand.contains(thrown));

        // the other seat's turn, then the user takes its discard
        until(this::myTurn);
        // The top card is read before taking it, so the wait can find that card in the hand
        // afterwards.
        String top = screen.discardPile.get(screen.discardPile.size() - 1);
        screen.actionLayout.performClick();
        until(() -> screen.myHand.contains(top) && screen.tableReady);
        tap(screen.myHand.get(0));
        String last = screen.myHand.get(0);
        screen.discardView.performClick();
        until(() -> screen.discardPile.contains(last) && !screen.myHand.contains(last));
        assertTrue(table.received.containsAll(Arrays.asList("PFPREQ", "PFPRESP", "SPRD", "HIT", "TCOD", "PFTCREQ", "PFTC")));
    }

    /** The user knocks with 9 against the other seat's 55; its result on Winnertwo. */
    private Winnertwo knockAndSeeResult() {
        until(this::myTurn);
        screen.knockButton.performClick();
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(Winnertwo.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(Winnertwo.class, result).setup().get();
    }

    @Test
    public void aStateOnAnEmptyPileShowsItsDiscardAndDeckCount() throws Exception {
        table(1);
        join();
        until(this::myTurn);
        // as after a rejoin: the local pile is empty when the table's state arrives
        screen.discardPile.clear();
        // The state reaches the activity as message 1011 on its static handler, on the main
        // thread; the assertions show dc becomes the pile's only card and deck becomes deckCount.
        Playingtwo.handler.obtainMessage(1011, "{\"data\":{\"si\":0,\"users\":[],\"dc\":\"a-5\",\"deck\":7}}").sendToTarget();
        until(() -> screen.deckCount == 7);
        assertEquals(Arrays.asList("a-5"), screen.discardPile);
    }

    @Test
    public void aKnockEndsTheRoundOnWinnertwoWhoseContinueAndCloseDealTheNext() throws Exception {
        // Alternate dealing gives the user a-1, b-1, c-2, d-2, a-3, which adds up to the 9 in the
        // knock helper's comment when an ace counts as one.
        table(1).deck = deck("a-1", "b-13", "b-1", "c-12", "c-2", "d-11", "d-2", "a-10", "a-3", "b-8", "d-13");
        join();
        Winnertwo winner = knockAndSeeResult();
        // After the knock the other seat's five cards are laid out face up in leftReveal.
        assertEquals(5, screen.leftReveal.getChildCount());
        assertEquals("Guest", ((TextView) winner.findViewById(R.id.name2)).getText().toString());
        assertEquals("Ava", ((TextView) winner.findViewById(R.id.name3)).getText().toString());
        assertEquals("200", ((TextView) winner.findViewById(R.id.chip2)).getText().toString());
        AppStartTest.shot(winner, "playingtwo-result");
        winner.findViewById(R.id.continue_game).performClick();
        assertTrue(winner.isFinishing());

        // the next round is dealt at the same table; Close goes on as Continue does
        until(() -> screen.myHand.size() == 5 && screen.leftReveal.getVisibility() == View.GONE);
        winner = knockAndSeeResult();
        winner.findViewById(R.id.close).performClick();
        assertTrue(winner.isFinishing());
        until(() -> screen.myHand.size() == 5 && screen.leftReveal.getVisibility() == View.GONE);
    }

    /** Winnertwo's exit at once, before 1035: the table is left and the menu shown again. */
    private String exitToMenu(Winnertwo winner) {
        winner.findViewById(R.id.exit_game).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(winner).getNextStartedActivity().getComponent().getClassName());
        until(() -> screen.isFinishing() && table.received.contains("LTREQ"));
        // Pausing and resuming the menu makes it show the chips stored after the exit, which the
        // caller then compares.
        menu.pause().resume();
        return menu.get().chipsText.getText().toString();
    }

    @Test
    public void aWonRoundLeftAtOnceFromWinnertwoKeepsThePot() throws Exception {
        table(1).deck = deck("a-1", "b-13", "b-1", "c-12", "c-2", "d-11", "d-2", "a-10", "a-3", "b-8", "d-13");
        table.countdownMillis = 30000;
        PreferenceManager.setChips(10000);
        join();
        // From 10,000 the won round leaves 10,100, a net gain of 100.
        assertEquals("10,100", exitToMenu(knockAndSeeResult()));
        assertEquals(10100, PreferenceManager.getChips());
    }

    @Test
    public void aBeatenKnockCostsTheBootAndThePenalty() throws Exception {
        // Each pair of the earlier deck is swapped, so the user now holds the high cards and the
        // other seat the 9-point hand.
        table(1).deck = deck("b-13", "a-1", "c-12", "b-1", "d-11", "c-2", "a-10", "d-2", "b-8", "a-3", "d-13");
        PreferenceManager.setChips(10000);
        join();
        // From 10,000 the lost knock leaves 9,800, a net loss of 200.
        assertEquals("9,800", exitToMenu(knockAndSeeResult()));
        assertEquals(9800, PreferenceManager.getChips());
    }

    @Test
    public void anOpponentLeavingAndTheUserLeavingTheTableEndOnTheMenu() throws Exception {
        table(2).leaveSeat = 2;
        join();
        // The user's hand refilling to five shows dealing goes on with one opponent after the
        // second seat leaves.
        until(() -> screen.secondOpponentLeft && screen.secondOpponent == null && screen.myHand.size() == 5);
        assertNotEquals(View.VISIBLE, screen.rightSeatPanel.getVisibility());
        assertNotNull(screen.firstOpponent);
        // Back opens finishDialog instead of leaving at once; its leave button finishes the screen
        // and sends LTREQ.
        screen.onBackPressed();
        screen.finishDialog.findViewById(R.id.exit_leave).performClick();
        assertTrue(screen.isFinishing());
        until(() -> table.received.contains("LTREQ"));
    }

    @Test
    public void theLastOpponentLeavingTakesTheUserBackToTheMenu() throws Exception {
        table(1).leaveSeat = 1;
        join();
        until(() -> screen.isFinishing() && table.received.contains("LTREQ"));
        assertTrue(screen.firstOpponentLeft);
    }

    @Test
    public void aLostConnectionIsNoticedByThePeriodicCheck() throws Exception {
        table(1);
        join();
        until(() -> screen.firstOpponent != null);
        table.stop();
        until(screen::isFinishing);
        assertEquals(2, screen.getConnectionState());
    }

    @Test
    public void theHostAnswersARejoinAndRelaysAKnockAndAllDroppingEndsTheTable() throws Exception {
        TableStandIn t = table(1);
        t.rejoinRound = 1;
        t.knockAt = 100;
        t.dropAll = true;
        t.rounds = 2;
        join();
        until(() -> screen.isFinishing());
        assertTrue(t.received.containsAll(Arrays.asList("ResetData", "KNK")));
        assertEquals(Winnertwo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRematchAskedByAnotherPlayerJoinsTheNextTableFromTheMenu() throws Exception {
        TableStandIn t = table(1);
        t.knockAt = 100;
        t.rounds = 1;
        t.rematch = true;
        join();
        until(() -> screen.isFinishing());
        assertEquals(2, AppConfig.getInstance().rematchInitiator);
        menu.pause().resume();
        assertFalse(AppConfig.getInstance().playAgain);
    }
}
