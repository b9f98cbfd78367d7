/*
 * Tests Playing, the table against two computers, together with the static rule checks of Playing
 * and CardRules. fromTables builds Tables to get the Intent a tapped table sends, and start swaps
 * the deck between create and start so the deal is fixed. deck lays out a deal in dealing order
 * and fills the rest from a seeded shuffle, and idle, which the other table tests import, advances
 * the main looper's clock. Tests play the table by clicks, idle so the computers' posted turns
 * run, and check hands, spreads, the discard pile, the pot, the chips in PreferenceManager and the
 * result JSON.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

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
import java.util.Random;

import utils.PreferenceManager;

/** The table against two computers, started as Tables starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class PlayingTest {
    /** Starts Playing as Tables does, at its first table (bet 500) or second (1,000); the deal comes from the deck given. */
    static Playing start(int type, ArrayList<String> deck) {
        return start(type, deck, 500);
    }

    static Playing start(int type, ArrayList<String> deck, long bet) {
        // Between create and start the deck is replaced; a null deck leaves the game's own.
        ActivityController<Playing> controller = Robolectric.buildActivity(Playing.class, fromTables(type, bet)).create();
        if (deck != null)
            controller.get().deck = deck;
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The intent Tables sends when a table is tapped, with the knock or no-knock choice. */
    static Intent fromTables(int type, long bet) {
        Tables tables = Robolectric.buildActivity(Tables.class).setup().get();
        if (type == 1)
            ((RadioButton) tables.findViewById(R.id.radio_noknock)).setChecked(true);
        // The idle lets the work Tables posted run before its grid is tapped.
        idle(1000);
        ((GridView) tables.findViewById(R.id.activity_table_list)).performItemClick(null, bet == 500 ? 0 : 1, 0);
        return shadowOf(tables).getNextStartedActivity();
    }

    /** The deal (five cards a seat, user, left, right), the card turned up, then the stock's top cards. */
    static ArrayList<String> deck(String user, String left, String right, String up, String stock) {
        ArrayList<String> cards = new ArrayList<>();
        String[][] hands = {user.split(" "), left.split(" "), right.split(" ")};
        // Cards go round the seats: index 0 is the user's first card, 1 the left's, 2 the right's,
        // and so on for fifteen cards; index 15 is the up card, then the stock.
        for (int i = 0; i < 5; i++)
            for (String[] hand : hands)
                cards.add(hand[i]);
        cards.add(up);
        cards.addAll(Arrays.asList(stock.split(" ")));
        // The seeded shuffle gives the same remaining order each run; cards already placed are
        // skipped, so each card appears once.
        for (String card : CardRules.newDeck(new Random(7)))
            if (!cards.contains(card))
                cards.add(card);
        return cards;
    }

    /** A deal without a tonk. */
    static ArrayList<String> plainDeal() {
        return deck("a-4 b-4 c-9 d-2 a-7", "a-9 b-9 c-8 d-8 a-6", "b-10 c-10 d-11 a-12 b-3", "d-5", "b-12");
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void knockAndNoKnockGamesDealFiveCardsAfterTheBoots() throws Exception {
        for (int type = 0; type < 2; type++) {
            PreferenceManager.setChips(10000);
            Playing playing = start(type, plainDeal());
            idle(4000);
            if (type == 0)
                AppStartTest.shot(playing, "playing-deal");
            assertEquals(5, playing.userCards.size());
            assertEquals(5, playing.leftHand.size());
            assertEquals(5, playing.rightHand.size());
            // Three boots of 500 make a pot of 1,500, taking 10,000 chips to 9,500.
            assertEquals("1,500", playing.potButton.getText().toString());
            assertEquals(9500, PreferenceManager.getChips());
            assertEquals(0, playing.currentSeat);
            // Knocking is on only at knock tables, type 0.
            assertEquals(type == 0, playing.knockButton.isEnabled());
            // A tap on an opponent opens his profile.
            playing.leftAvatar.performClick();
            idle(100);
            Intent profile = shadowOf(playing).getNextStartedActivity();
            assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
            // The left avatar opens the profile of the seat with uid cpu-left.
            assertEquals("cpu-left", profile.getStringExtra("uid"));
        }
    }

    @Test
    public void aDealStoppedByAPauseIsDealtOutOnTheReturn() {
        ActivityController<Playing> controller = Robolectric.buildActivity(Playing.class, fromTables(0, 500)).create();
        controller.get().deck = plainDeal();
        // A pause straight after resume stops the deal: the flag stays set and no seat has a turn
        // yet.
        controller.start().postCreate(null).resume().pause();
        controller.visible();
        idle(4000);
        assertTrue(controller.get().pendingFlag);
        assertEquals(-1, controller.get().currentSeat);
        // On resume the deal finishes; fifteen cards dealt and one turned up have left 36 in the
        // deck, and the user's seat 0 plays.
        controller.resume();
        idle(1000);
        assertEquals(0, controller.get().currentSeat);
        assertEquals(36, controller.get().deck.size());
    }

    @Test
    public void computersTakeADiscardThatMakesASpreadAndAKnockerMustBeLowest() {
        ArrayList<String> hand = new ArrayList<>(Arrays.asList("a-5", "b-5", "c-9", "c-10"));
        ArrayList<String> plus = new ArrayList<>(hand);
        plus.add("d-5");
        // d-5 joins a-5 and b-5 in a set of fives; d-9 matches only c-9, so no set forms.
        assertTrue(Playing.canFormSet(null, plus, "d-5", 1));
        plus.set(4, "d-9");
        assertFalse(Playing.canFormSet(null, plus, "d-9", 1));
        // c-11 extends c-9, c-10 upward and c-8 downward; d-11 is another suit, so no run forms.
        assertTrue(Playing.canFormSequence(null, hand, "c-11"));
        assertTrue(Playing.canFormSequence(null, hand, "c-8"));
        assertFalse(Playing.canFormSequence(null, hand, "d-11"));
        // Five points each: the knocker (seat 0) loses the tie; without a knocker the first seat wins it.
        ArrayList<ArrayList<String>> hands = new ArrayList<>();
        // Points are a-2 b-3 = 5, a-1 b-4 = 5 and c-9 = 9, so seats 0 and 1 tie on the lowest.
        for (String cards : new String[]{"a-2 b-3", "a-1 b-4", "c-9"})
            hands.add(new ArrayList<>(Arrays.asList(cards.split(" "))));
        assertEquals(1, CardRules.lowestHand(hands, 0));
        assertEquals(0, CardRules.lowestHand(hands, -1));
        hands.get(0).set(1, "b-2");
        // With b-2 seat 0 holds 4 and is the lowest on its own, so the knocker wins.
        assertEquals(0, CardRules.lowestHand(hands, 0));
    }

    /** Taps the hand's cards, then a button. */
    static void play(Playing playing, View button, String... cards) {
        // Each card's view is found by its place in userCards; the one-second idle lets the
        // button's work run.
        for (String card : cards)
            playing.cardViews[playing.userCards.indexOf(card)].performClick();
        button.performClick();
        idle(1000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundWithASpreadAHitAndTheComputersTurns() throws Exception {
        // The user draws d-2, spreads the three 4s and throws c-12; left draws a-2, lays its sixes
        // and throws a-2, and right draws b-8 and throws a-12.
        Playing playing = start(0, deck("a-4 b-4 c-4 d-9 c-12", "a-6 b-6 c-6 d-13 c-13", "a-10 b-11 c-2 d-3 a-12",
                "b-13", "d-2 a-2 b-8 d-6"));
        idle(4000);
        playing.stockView.performClick();
        idle(500);
        assertEquals(6, playing.userCards.size());
        play(playing, playing.spreadButton, "a-4", "b-4", "c-4");
        assertEquals(Arrays.asList("a-4", "b-4", "c-4"), playing.userSpreads.get(0));
        play(playing, playing.discardButton, "c-12");
        assertEquals("c-12", playing.discardPile.get(1));
        idle(8000);
        AppStartTest.shot(playing, "playing-mid");
        // The left computer drew, laid its sixes and threw a card; the right one drew and threw.
        assertEquals(Arrays.asList("a-6", "b-6", "c-6"), playing.leftSpreads.get(0));
        assertEquals(Arrays.asList("b-13", "c-12", "a-2", "a-12"), playing.discardPile);
        assertEquals(0, playing.currentSeat);
        playing.stockView.performClick();
        idle(500);
        // The user draws d-6 and hits the left's sixes; throwing d-9 then leaves only d-2.
        playing.cardViews[playing.userCards.indexOf("d-6")].performClick();
        playing.leftSpreadViews[0].performClick();
        idle(1000);
        assertEquals(4, playing.leftSpreads.get(0).size());
        play(playing, playing.discardButton, "d-9");
        assertEquals(Arrays.asList("d-2"), playing.userCards);
        idle(12000);
        assertEquals(0, playing.currentSeat);
    }

    @Test
    public void theUserHitsHisOwnSpreadByTappingIt() {
        // With all four 4s the user spreads three, then taps d-4 and his own spread to add it.
        Playing playing = start(0, deck("a-4 b-4 c-4 d-4 c-12", "a-6 b-7 c-8 d-13 c-13", "a-10 b-11 c-2 d-3 a-12",
                "b-13", "d-2 a-2 b-8 d-6"));
        idle(4000);
        playing.stockView.performClick();
        idle(500);
        play(playing, playing.spreadButton, "a-4", "b-4", "c-4");
        playing.cardViews[playing.userCards.indexOf("d-4")].performClick();
        playing.userSpreadViews[0].performClick();
        idle(1000);
        assertEquals(4, playing.userSpreads.get(0).size());
        assertFalse(playing.userCards.contains("d-4"));
    }

    /** The user's entry of the round's result. */
    static org.json.JSONObject userResult(Playing playing) throws Exception {
        // The result array's first entry is the user's.
        return playing.result.getJSONObject(0);
    }

    @Test
    public void theLowestHandWinsAKnockAndNoKnockTablesRefuseIt() throws Exception {
        PreferenceManager.setChips(10000);
        // The user's 1 + 1 + 2 + 2 + 3 = 9 is below the left's 40 and the right's 46; the knock
        // wins, and 10,000 less the boot plus the pot of 1,500 gives 11,000.
        Playing playing = start(0, deck("a-1 b-1 c-2 d-2 a-3", "a-9 b-9 c-8 d-8 a-6", "b-10 c-10 d-11 a-12 b-3", "d-5", "b-4"));
        idle(4000);
        playing.knockButton.performClick();
        assertTrue(playing.roundOver);
        assertTrue(userResult(playing).getBoolean("w"));
        assertTrue(userResult(playing).getBoolean("knocker"));
        assertEquals(11000, PreferenceManager.getChips());
        idle(3000);
        Intent winner = shadowOf(playing).getNextStartedActivity();
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        assertTrue(winner.getBooleanExtra("isKnock", false));

        // A computer lower than the knocker wins, and the knocker pays the bet once more.
        playing = start(0, deck("a-5 b-5 c-4 d-3 a-2", "a-1 b-1 c-1 d-2 b-2", "b-10 c-10 d-11 a-12 b-3", "d-5", "b-4"));
        idle(4000);
        playing.knockButton.performClick();
        assertFalse(userResult(playing).getBoolean("w"));
        assertTrue(playing.result.getJSONObject(1).getBoolean("w"));
        assertEquals(500, userResult(playing).getLong("penalty"));
        assertEquals(10000, PreferenceManager.getChips());

        playing = start(1, plainDeal());
        idle(4000);
        // No-knock tables keep the button off, and a click only shows the no-knock status.
        assertFalse(playing.knockButton.isEnabled());
        playing.knockButton.performClick();
        assertFalse(playing.roundOver);
        assertEquals(playing.getString(R.string.playing_no_knock), playing.statusText.getText().toString());
    }

    @Test
    public void aTonkDealtAndAHandPlayedOutEndTheRoundAtOnce() throws Exception {
        PreferenceManager.setChips(10000);
        // 13 + 13 + 12 + 10 + 1 = 49 dealt ends the round at once; 10,000 less the boot plus the
        // pot of 1,500 gives 11,000.
        Playing playing = start(0, deck("d-13 c-13 b-12 a-10 a-1", "a-9 b-9 c-8 d-8 a-6", "b-10 c-10 d-11 a-12 b-3", "d-5", "b-4"));
        idle(4000);
        assertTrue(playing.roundOver);
        assertEquals(1, userResult(playing).getInt("autoWin"));
        assertEquals(11000, PreferenceManager.getChips());

        // The user draws a-9, spreads the fives and then a-7 to a-9, leaving no cards.
        playing = start(0, deck("a-5 b-5 c-5 a-7 a-8", "a-13 b-13 c-8 d-8 a-6", "b-10 c-10 d-11 a-12 b-3", "d-5", "a-9"));
        idle(4000);
        playing.stockView.performClick();
        idle(500);
        play(playing, playing.spreadButton, "a-5", "b-5", "c-5");
        play(playing, playing.spreadButton, "a-7", "a-8", "a-9");
        assertTrue(playing.roundOver);
        assertEquals(1, userResult(playing).getInt("tonkingOUT"));
        // The others pay the bet twice: the boot and once more.
        assertEquals(13000, PreferenceManager.getChips());
    }

    @Test
    public void illegalSpreadsAndHitsAreRefusedAndTheHandStays() {
        Playing playing = start(0, plainDeal());
        idle(4000);
        playing.stockView.performClick();
        idle(500);
        // Copy of the six-card hand, to show that refused plays leave it unchanged.
        ArrayList<String> hand = new ArrayList<>(playing.userCards);
        // Two cards are too few for a spread, and the status says so.
        play(playing, playing.spreadButton, "a-4", "b-4");
        assertEquals(playing.getString(R.string.playing_not_spread), playing.statusText.getText().toString());
        playing.clearSelection();
        // a-4, c-9 and d-2 share neither rank nor suit, so no spread is laid and the hand is
        // unchanged.
        play(playing, playing.spreadButton, "a-4", "c-9", "d-2");
        assertEquals(hand, playing.userCards);
        assertTrue(playing.userSpreads.isEmpty());
        playing.clearSelection();
        // With no spread on the table a-7 has nothing to hit, so the hit is refused and the hand
        // stays.
        play(playing, playing.hitButton, "a-7");
        assertEquals(playing.getString(R.string.playing_no_hit), playing.statusText.getText().toString());
        assertEquals(hand, playing.userCards);
    }
}
