/*
 * Plays Tonk rounds with fixed decks through PlayingTest's start, deck, play and idle helpers,
 * then builds Winner from the intent Playing started and checks the result screen. The long test
 * chains three rounds: a loss to the left computer with the rate-us dialog, a continue that deals
 * again with a lowered bet, and a tonk-out by the user whose badge must not overlap the buttons.
 * The second test puts a recording handler into Dashboard's static handler to catch what the exit
 * dialog sends, then sets it back to null.
 */
package com.lantafen.games.tunk;

import static com.lantafen.games.tunk.PlayingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Random;

import utils.AppConfig;
import utils.PreferenceManager;

/** The result of a round, the next game and the way back to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class WinnerTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void winnerShowsTheRoundContinuesWithTheSnappedBetAndExitsToTheMenu() throws Exception {
        // With 2,500 chips and a 1,000 bet, losing leaves 1,500; a win count of 2 is what lets the
        // rate-us dialog appear.
        PreferenceManager.setChips(2500);
        PreferenceManager.setWinCount(2);
        Playing playing = start(0, deck("a-13 b-12 c-11 d-9 a-8", "a-1 b-1 c-1 d-2 b-2", "b-10 c-10 d-11 a-12 b-3",
                "d-5", "c-6"), 1000);
        idle(4000);
        play(playing, playing.stockView);
        play(playing, playing.discardButton, "a-13");
        // The left computer knocks with 7 points and wins.
        idle(8000);
        Winner winner = Robolectric.buildActivity(Winner.class, shadowOf(playing).getNextStartedActivity()).setup().get();
        AppStartTest.shot(winner, "winner");
        assertEquals("You Lost", text(winner, R.id.activity_wt_ctitle));
        assertEquals("-1,000", text(winner, R.id.chip2));
        assertEquals("+2,000", text(winner, R.id.chip1));
        // The user's points: a-13 was discarded, and the drawn 6 joins 12, 11, 9 and 8 for 46.
        assertEquals("12 + 11 + 9 + 8 + 6 = 46", text(winner, R.id.point2));
        // After two wins the rate-us question: Rate Now records it and opens the app's store page.
        winner.rateDialog.findViewById(R.id.okk).performClick();
        assertTrue(PreferenceManager.isRateUsShown());
        assertEquals("market://details?id=" + winner.getPackageName(), shadowOf(winner).getNextStartedActivity().getDataString());
        assertFalse(winner.rateDialog.isShowing());

        // Continue: with 1,500 chips the bet snaps down to 500; the countdown waits while the exit dialog is open.
        winner.findViewById(R.id.continue_game).performClick();
        idle(100);
        assertTrue(winner.isFinishing());
        assertEquals(500, playing.currentBet);
        assertEquals(500, PreferenceManager.getValueK3());
        assertTrue(playing.countdownText.isShown());
        // Opening the exit dialog and closing it with its second button keeps the table; the
        // countdown must go on afterwards.
        playing.onBackPressed();
        playing.exitDialog.findViewById(R.id.dialog_btn2).performClick();
        // A seeded Random makes the next round's deal repeatable.
        playing.random = new Random(1);
        idle(4000);
        assertFalse(playing.roundOver);
        // The new round has started and its 500 bet comes out of the 1,500 left after the loss:
        // 1,000.
        assertEquals(1000, PreferenceManager.getChips());

        // Knocking at once ends this round, so Playing starts Winner again.
        playing.knockButton.performClick();
        idle(4000);
        winner = Robolectric.buildActivity(Winner.class, shadowOf(playing).getNextStartedActivity()).setup().get();
        // Exit on Winner must start the menu and also finish the table underneath it.
        winner.findViewById(R.id.exit_game).performClick();
        idle(100);
        Intent menu = shadowOf(winner).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), menu.getComponent().getClassName());
        assertTrue(playing.isFinishing());
        // The chip count held in memory must match the saved one after leaving.
        assertEquals(AppConfig.getInstance().chips, PreferenceManager.getChips());

        // The user plays out his hand: the tonk badge takes the place of his cards, clear of the buttons.
        PreferenceManager.setChips(10000);
        // The stock card drawn is a-9, so three 5s and the a-7, a-8, a-9 run empty the user's
        // hand.
        playing = start(0, deck("a-5 b-5 c-5 a-7 a-8", "a-13 b-13 c-8 d-8 a-6", "b-10 c-10 d-11 a-12 b-3", "d-5", "a-9"));
        idle(4000);
        play(playing, playing.stockView);
        play(playing, playing.spreadButton, "a-5", "b-5", "c-5");
        play(playing, playing.spreadButton, "a-7", "a-8", "a-9");
        idle(3000);
        winner = Robolectric.buildActivity(Winner.class, shadowOf(playing).getNextStartedActivity()).setup().get();
        assertTonkClearOfTheButtons(winner);
        assertFalse(winner.findViewById(R.id.card_linear2).isShown());
    }

    /** After the user's tonk-out the badge stands in his frame (frame2) and covers neither Exit nor Continue. */
    static void assertTonkClearOfTheButtons(android.app.Activity screen) {
        View tonk = screen.findViewById(R.id.tonk);
        assertTrue(tonk.isShown());
        assertSame(screen.findViewById(R.id.frame2), tonk.getParent());
        // getGlobalVisibleRect fills window coordinates; each button must be visible (true) and
        // must not touch the badge.
        Rect badge = new Rect(), button = new Rect();
        tonk.getGlobalVisibleRect(badge);
        for (int id : new int[]{R.id.exit_game, R.id.continue_game}) {
            assertTrue(screen.findViewById(id).getGlobalVisibleRect(button));
            assertFalse(Rect.intersects(badge, button));
        }
    }

    @Test
    public void theExitDialogLeavesTheTableAndTellsTheMenu() {
        ArrayList<Integer> messages = new ArrayList<>();
        // The handler is static, so this one records the what code of every message sent to the
        // menu until it is reset below.
        Dashboard.handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));
        Playing playing = start(1, plainDeal());
        idle(4000);
        playing.exitButton.performClick();
        playing.exitDialog.findViewById(R.id.dialog_btn1).performClick();
        idle(100);
        assertTrue(playing.isFinishing());
        assertEquals(Integer.valueOf(777), messages.get(0));
        // Reset so the recording handler does not outlive this test.
        Dashboard.handler = null;
    }

    static String text(Winner winner, int id) {
        return ((TextView) winner.findViewById(id)).getText().toString();
    }
}
