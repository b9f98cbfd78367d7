/*
 * Tests Playing2, the table against one computer, entered as a returning player through the menu's
 * Tables or Play Now, with the deck replaced between create and start so every deal is fixed. A
 * deck lists the user's five cards, the computer's five, the up card, then the stock in draw
 * order. Tests follow the boot into the pot and the chip balance kept in PreferenceManager, play
 * draws, spreads, hits and discards by clicks and touches, idle the main looper so the computer's
 * posted turns run, and read the round's result from the Intent sent to Winner2. setUp fixes the
 * screen size before each test.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static com.lantafen.games.tunk.PlayingTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppConfig;
import utils.JsonKeys;
import utils.PreferenceManager;

/** The table against one computer player, started from the menu with 2 Players, through Tables or Play Now. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class Playing2Test {
    /** The user: a set of twos and two high cards; the computer: a run of spades and two clubs. */
    static final String[] DECK = {"a-2", "b-2", "c-2", "b-10", "a-13", "d-5", "d-6", "d-7", "c-11", "c-12",
            "a-9", "b-1", "d-1", "d-8", "a-4", "d-9"};
    /**
     * Shared singleton whose screen size setUp overwrites before each test.
     */
    private final AppConfig config = AppConfig.getInstance();

    @Before
    public void setUp() {
        // Matches the 640 by 360 dp qualifier the class runs under, in AppConfig and in the stored
        // preferences.
        config.screenWidth = 640;
        config.screenHeight = 360;
        PreferenceManager.setWidthM(640);
        PreferenceManager.setHeightM(360);
    }

    /** StoreTest's returning player's menu with 2 Players chosen. */
    private static Dashboard twoPlayerMenu() {
        Dashboard menu = StoreTest.menu();
        ((RadioButton) menu.findViewById(R.id.menu_players2)).setChecked(true);
        return menu;
    }

    /** The menu's Tables, its knock or no-knock choice and the table of the given bet (500, 1,000, 2,000) tapped. */
    static Intent fromTables(long bet, int type) {
        // Tables' list holds the 500, 1,000 and 2,000 tables in that order, so the bet's place in
        // this list is the row tapped; 1,000 gives row 1.
        Dashboard menu = twoPlayerMenu();
        menu.tablesButton.performClick();
        Tables tables = DashboardTest.open(menu, Tables.class);
        // Type 1 picks no-knock; any other type keeps the default knock table.
        if (type == 1) ((RadioButton) tables.findViewById(R.id.radio_noknock)).setChecked(true);
        DashboardTest.tapTable(tables, Arrays.asList(500L, 1000L, 2000L).indexOf(bet));
        // The Intent Tables started for the tapped table, which start then opens.
        return shadowOf(tables).getNextStartedActivity();
    }

    /** The menu's knock or no-knock choice, Play Now, and the boot at this place of PrivateTable's list. */
    private static Intent fromPlayNow(int bootPosition, int type) {
        Dashboard menu = twoPlayerMenu();
        if (type == 1) ((RadioButton) menu.findViewById(R.id.menu_noknock)).setChecked(true);
        menu.playNowButton.performClick();
        DashboardTest.chooseBoot(DashboardTest.open(menu, PrivateTable.class), bootPosition);
        // The Intent is read from the menu, which starts the table once a boot is chosen.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Opens the table; as PlayingTest does, the deal comes from the cards given: five to the user, five to the computer, the up card, the stock. */
    static Playing2 start(Intent intent, String... cards) {
        assertEquals(Playing2.class.getName(), intent.getComponent().getClassName());
        // Only create runs before the deck is replaced, so the deal made later in the lifecycle
        // comes from the given cards.
        ActivityController<Playing2> controller = Robolectric.buildActivity(Playing2.class, intent).create();
        controller.get().deck = new ArrayList<>(Arrays.asList(cards));
        Playing2 game = controller.start().postCreate(null).resume().visible().get();
        // Five seconds let the deal animations finish before any check.
        idle(5000);
        return game;
    }

    private static void select(Playing2 game, String... cards) {
        // Each card's view is found by its place in userCards, so handCardViews must be ordered
        // like the hand.
        for (String card : cards) game.handCardViews[game.userCards.indexOf(card)].performClick();
    }

    /** A finger down and up on the view, as on a spread the user hits. */
    private static void tap(View view) {
        // Spread views are hit by touch events, so a down and an up 50 ms apart at one point are
        // dispatched instead of performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(300);
    }

    private static JSONArray result(Playing2 game) throws Exception {
        // Takes the Intent off the queue, checks it opens Winner2, and parses the result array
        // from its DATA extra.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Winner2.class.getName(), next.getComponent().getClassName());
        return new JSONArray(next.getStringExtra(JsonKeys.DATA));
    }

    private static int visible(View[] views) {
        int n = 0;
        // Counts the card slots showing, since hidden slots stay in the array.
        for (View v : views) if (v.getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void knockAndNoKnockGamesBootToThePotAndDealFiveEach() throws Exception {
        PreferenceManager.setChips(10000);
        Playing2 game = start(fromTables(500, 0), DECK);
        // Two seats each paying a 500 boot make a pot of 1,000, and 10,000 chips drop to 9,500.
        assertEquals("1,000", game.potText.getText().toString());
        assertEquals(9500, PreferenceManager.getChips());
        assertEquals(5, game.userCards.size());
        assertEquals(5, game.opponentHand.size());
        assertEquals(5, visible(game.handCardViews));
        assertEquals(5, visible(game.opponentCardViews));
        // Sixteen cards less ten dealt and one turned up leave five in the stock.
        assertEquals(1, game.discardPile.size());
        assertEquals(5, game.deck.size());
        assertTrue(game.playerTurn);
        assertEquals(View.VISIBLE, game.knockButton.getVisibility());
        AppStartTest.shot(game, "playing2-deal");

        Playing2 noKnock = start(fromPlayNow(1, 1), DECK);
        assertEquals(1, noKnock.knockType);
        // The Play Now boot chosen here is 1,000, so the pot is 2 × 1,000 and the chips fall from
        // 9,500 to 8,500.
        assertEquals("2,000", noKnock.potText.getText().toString());
        assertEquals(8500, PreferenceManager.getChips());
        assertEquals(5, visible(noKnock.handCardViews));
        assertEquals(5, noKnock.opponentHand.size());
        // A no-knock table hides the knock button entirely.
        assertEquals(View.GONE, noKnock.knockButton.getVisibility());
    }

    @Test
    public void aFullRoundTheUserDrawsSpreadsHitsAndDiscardsWhileTheComputerPlaysItsTurns() throws Exception {
        PreferenceManager.setChips(10000);
        Playing2 game = start(fromTables(500, 0), DECK);
        game.deckView.performClick();
        idle(500);
        // The first stock card, b-1, joins the hand as its sixth card.
        assertEquals("b-1", game.userCards.get(5));
        select(game, "a-2", "b-2", "c-2");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        // Spread 0 is the user's set of twos; the computer's run becomes spread 1.
        assertEquals(Arrays.asList("a-2", "b-2", "c-2"), game.spreads.get(0));
        select(game, "a-13");
        game.findViewById(R.id.p2_discard_btn).performClick();
        // the computer draws d-1, lays its run down and throws d-1 away
        idle(7000);
        assertEquals(Arrays.asList("d-5", "d-6", "d-7"), game.spreads.get(1));
        assertEquals(Arrays.asList("c-11", "c-12"), game.opponentHand);
        assertEquals("d-1", game.discardPile.get(game.discardPile.size() - 1));
        assertTrue(game.playerTurn);
        // The user draws d-8 and hits the computer's run, shown on the right, which locks the
        // computer's knock.
        game.deckView.performClick();
        idle(500);
        select(game, "d-8");
        tap(game.rightCardViews[0]);
        assertEquals(Arrays.asList("d-5", "d-6", "d-7", "d-8"), game.spreads.get(1));
        assertEquals(1, game.opponentSeat.getKnockLock());
        AppStartTest.shot(game, "playing2-midround");
        select(game, "b-10");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
        // The computer drew a-4 and threw it straight back.
        assertEquals("a-4", game.discardPile.get(game.discardPile.size() - 1));
        // the last card of the stock is drawn and thrown: the round ends, the lower hand wins
        game.deckView.performClick();
        idle(500);
        select(game, "d-9");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(4000);
        JSONObject user = result(game).getJSONObject(0);
        assertTrue(user.getBoolean(JsonKeys.WON));
        assertEquals(1, user.getInt(JsonKeys.SCORE));
        assertEquals(1000, user.getLong(JsonKeys.CHIPS));
        assertEquals(10500, PreferenceManager.getChips());
    }

    /** The user's turn: a card from the stock, the given card thrown, the computer's turn played. */
    private static void drawAndThrow(Playing2 game, String card) {
        game.deckView.performClick();
        idle(500);
        select(game, card);
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
    }

    @Test
    public void knocksWinAndLoseNoKnockRefusesTonkAndPlayingOutEndAtOnce() throws Exception {
        PreferenceManager.setChips(10000);
        // The user holds 1 + 1 + 2 + 2 + 3 = 9 against 13 + 12 + 11 + 10 + 9 = 55, so the knock
        // wins: 10,000 less the 500 boot plus the pot of 1,000 gives 10,500.
        Playing2 game = start(fromTables(500, 0), "a-1", "b-1", "c-2", "d-2", "a-3", "d-13", "c-12", "b-11", "a-10", "d-9", "b-5", "c-9");
        game.knockButton.performClick();
        idle(3000);
        JSONObject user = result(game).getJSONObject(0);
        assertTrue(user.getBoolean("knocker") && user.getBoolean(JsonKeys.WON));
        assertEquals(10500, PreferenceManager.getChips());

        // a knocker whose hand is not the lower one loses and pays a boot more
        game = start(fromTables(500, 0), "d-13", "c-12", "b-11", "a-10", "d-9", "a-1", "b-1", "c-2", "d-2", "a-3", "b-5", "c-9");
        game.knockButton.performClick();
        idle(3000);
        user = result(game).getJSONObject(0);
        assertFalse(user.getBoolean(JsonKeys.WON));
        assertEquals(500, user.getLong("penalty"));
        assertEquals(9500, PreferenceManager.getChips());

        // holding six cards the user may not knock: the button is not lit and a knock is refused
        game = start(fromTables(500, 0), DECK);
        game.deckView.performClick();
        idle(500);
        // Drawing gives six cards, so knocking is off until one is thrown.
        assertFalse(game.knockButton.isEnabled());
        game.knockButton.performClick();
        assertEquals(game.getString(R.string.Please_throw_one_card_to_pile),
                ((TextView) game.findViewById(R.id.p2_first_text)).getText().toString());
        idle(3000);
        assertFalse(game.roundOver);
        assertNull(shadowOf(game).getNextStartedActivity());

        // On a no-knock table the knock click changes nothing: the round goes on and it is still
        // the user's turn.
        game = start(fromTables(500, 1), DECK);
        game.knockButton.performClick();
        idle(3000);
        assertFalse(game.roundOver);
        assertTrue(game.playerTurn);
        assertNull(shadowOf(game).getNextStartedActivity());

        // 13 + 13 + 13 + 10 + 1 = 50 dealt: a tonk wins before anyone plays
        game = start(fromTables(500, 0), "a-13", "b-13", "c-13", "d-10", "a-1", "d-5", "d-6", "d-7", "c-11", "c-12", "a-9", "b-1");
        user = result(game).getJSONObject(0);
        assertEquals(1, user.getInt("autoWin"));
        // The round ends on the deal, before any turn is counted.
        assertEquals(0, game.turnCount);

        // the last cards spread: the hand is played out and wins twice the boot at once
        PreferenceManager.setChips(10000);
        // The user draws d-7, spreads the twos and then the run d-5 to d-7, leaving no cards;
        // 10,000 less the boot is 9,500, and ending at 11,000 is a gain of 1,000, twice the 500
        // boot.
        game = start(fromTables(500, 0), "a-2", "b-2", "c-2", "d-5", "d-6", "c-9", "c-10", "b-11", "a-12", "b-13", "a-9", "d-7", "d-1");
        game.deckView.performClick();
        idle(500);
        select(game, "a-2", "b-2", "c-2");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        select(game, "d-5", "d-6", "d-7");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(4000);
        // Peeked, not taken, so result can still take the same Intent off the queue and Winner2
        // can be built from it.
        Intent toResult = shadowOf(game).peekNextStartedActivity();
        user = result(game).getJSONObject(0);
        assertEquals(1, user.getInt("tonkingOUT"));
        assertEquals(0, user.getJSONArray(JsonKeys.CARDS).length());
        assertEquals(11000, PreferenceManager.getChips());
        WinnerTest.assertTonkClearOfTheButtons(Robolectric.buildActivity(Winner2.class, toResult).setup().get());
    }

    @Test
    public void aHitSpreadLocksTheComputersKnockForATurnAndItTakesTheDiscardToPlayOut() throws Exception {
        PreferenceManager.setChips(10000);
        // The user's draw is b-13 and a-13 is thrown; the computer draws c-13, lays its run and
        // throws c-13, keeping a-1 and b-1.
        Playing2 game = start(fromTables(500, 0), "a-2", "b-2", "c-2", "c-1", "a-13", "d-5", "d-6", "d-7", "a-1", "b-1",
                "a-9", "b-13", "c-13", "d-8", "d-12");
        game.deckView.performClick();
        idle(500);
        select(game, "a-2", "b-2", "c-2");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        select(game, "a-13");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
        assertEquals(Arrays.asList("a-1", "b-1"), game.opponentHand);
        game.deckView.performClick();
        idle(500);
        select(game, "d-8");
        tap(game.rightCardViews[0]);
        // two points in hand, but its run was hit: the computer does not knock, it takes the 1
        select(game, "c-1");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
        Intent toResult = shadowOf(game).peekNextStartedActivity();
        JSONObject computer = result(game).getJSONObject(1);
        assertFalse(computer.has("knocker"));
        assertEquals(1, computer.getInt("tonkingOUT"));
        assertEquals(Arrays.asList("a-1", "b-1", "c-1"), game.spreads.get(2));
        assertEquals(9000, PreferenceManager.getChips());
        // Winner2's Exit returns to the menu, the chips kept
        Winner2 winner = Robolectric.buildActivity(Winner2.class, toResult).setup().get();
        winner.findViewById(R.id.exit_game).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(winner).getNextStartedActivity().getComponent().getClassName());
        assertEquals(9000, PreferenceManager.getChips());
    }

    @Test
    public void winner2ShowsBothSeatsAndContinueStepsTheBetDown() throws Exception {
        PreferenceManager.setChips(4000);
        // the computer holds 9 points and knocks on its first turn
        Playing2 game = start(fromTables(2000, 0), "d-13", "c-12", "b-11", "a-10", "d-9", "a-1", "b-1", "c-2", "d-2", "a-3",
                "b-5", "c-9", "c-3");
        drawAndThrow(game, "c-9");
        idle(3000);
        Intent toResult = shadowOf(game).getNextStartedActivity();
        Winner2 winner = Robolectric.buildActivity(Winner2.class, toResult).setup().get();
        assertEquals("You Lost", ((TextView) winner.findViewById(R.id.activity_wt_ctitle)).getText().toString());
        assertEquals(game.getString(R.string.p2_computer), ((TextView) winner.findViewById(R.id.name2)).getText().toString());
        assertEquals("1 + 1 + 2 + 2 + 3 = 9", ((TextView) winner.findViewById(R.id.point2)).getText().toString());
        // The pot of two 2,000 boots goes to the computer, while the user's row shows the 2,000
        // lost.
        assertEquals("4,000", ((TextView) winner.findViewById(R.id.chip2)).getText().toString());
        assertEquals("13 + 12 + 11 + 10 + 9 = 55", ((TextView) winner.findViewById(R.id.point1)).getText().toString());
        assertEquals("- 2,000", ((TextView) winner.findViewById(R.id.chip1)).getText().toString());
        assertEquals(View.VISIBLE, winner.findViewById(R.id.card1_5).getVisibility());
        assertEquals(View.VISIBLE, winner.findViewById(R.id.knock2).getVisibility());
        assertFalse(winner.findViewById(R.id.close).isShown());
        AppStartTest.shot(winner, "playing2-result");
        // The user did not knock, so no penalty is taken beyond the boot.
        assertEquals(2000, PreferenceManager.getChips());

        // 2,000 chips cover a bet of 1,000 at most: the next game starts after the countdown with it,
        // on a deal that is the same each run, so that no dealt tonk or early knock ends it at once
        Field random = Playing2.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(game, new Random(7));
        winner.findViewById(R.id.continue_game).performClick();
        idle(100);
        // With 2,000 chips the next bet steps down to 1,000.
        assertEquals(1000, game.bet);
        // Waits at most eight rounds of one real second of sleep plus a short idle, stopping as
        // soon as the next game is in progress.
        for (int wait = 0; wait < 8 && !game.gameInProgress; wait++) {
            Thread.sleep(1000);
            idle(100);
        }
        idle(5000);
        // Two boots of 1,000 make the pot 2,000, the stored bet is 1,000 and the chips fall from
        // 2,000 to 1,000.
        assertEquals("2,000", game.potText.getText().toString());
        assertEquals(1000, PreferenceManager.getValueK2());
        assertEquals(1000, PreferenceManager.getChips());
        assertEquals(5, game.userCards.size());
    }

    @Test
    public void winner2ShowsADrawWithEachWinnersOwnChips() {
        // A hand-written result in which both entries have won with equal scores, which Winner2
        // shows as a draw with each entry's own chips.
        String draw = "[{w:true,score:5,cards:['a-5'],si:0,un:'Guest',chips:1000},"
                + "{w:true,score:5,cards:['b-5'],si:1,un:'Computer',pp:" + R.drawable.menew + ",chips:1500}]";
        Winner2 winner = Robolectric.buildActivity(Winner2.class, new Intent().putExtra(JsonKeys.DATA, draw)).setup().get();
        assertEquals("Draw", ((TextView) winner.findViewById(R.id.activity_wt_ctitle)).getText().toString());
        assertEquals("1,000", ((TextView) winner.findViewById(R.id.chip2)).getText().toString());
        assertEquals("1,500", ((TextView) winner.findViewById(R.id.chip1)).getText().toString());
    }

    @Test
    public void anIllegalSpreadOrHitIsRefused() throws Exception {
        PreferenceManager.setChips(10000);
        Playing2 game = start(fromTables(500, 0), DECK);
        game.deckView.performClick();
        idle(500);
        // Two twos and a ten make no spread: nothing is laid, the six cards stay, and an
        // invalid-spread message shows.
        select(game, "a-2", "b-2", "b-10");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        assertTrue(game.spreads.isEmpty());
        assertEquals(6, game.userCards.size());
        assertEquals(game.getString(R.string.p2_invalid_spread), ((TextView) game.findViewById(R.id.p2_first_text)).getText().toString());
        // Only after this second spread does a spread exist; it holds three cards and b-10 is not
        // among them, as the final checks show.
        select(game, "b-10", "c-2");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        select(game, "a-13");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
        game.deckView.performClick();
        idle(500);
        select(game, "b-10");
        // b-10 fits neither the computer's run nor the user's twos, so both spreads keep three
        // cards, b-10 stays in hand and no knock lock is set.
        tap(game.rightCardViews[0]);
        tap(game.leftCardViews[0]);
        assertEquals(3, game.spreads.get(0).size());
        assertEquals(3, game.spreads.get(1).size());
        assertTrue(game.userCards.contains("b-10"));
        assertEquals(0, game.opponentSeat.getKnockLock());
    }
}
