package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppConfig;
import utils.JsonKeys;
import utils.PreferenceManager;

/** The table against one computer player, started as Tables and Play Now start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class Playing2Test {
    /** The user: a set of twos and two high cards; the computer: a run of spades and two clubs. */
    private static final String[] DECK = {"a-2", "b-2", "c-2", "b-10", "a-13", "d-5", "d-6", "d-7", "c-11", "c-12",
            "a-9", "b-1", "d-1", "d-8", "a-4", "d-9"};
    private final AppConfig config = AppConfig.getInstance();

    @Before
    public void setUp() {
        config.screenWidth = 640;
        config.screenHeight = 360;
        PreferenceManager.setWidthM(640);
        PreferenceManager.setHeightM(360);
    }

    @After
    public void tearDown() {
        Playing2.fixedDeck = null;
    }

    /** What Tables does for a table of the given bet, "opentype" 1. */
    private Intent fromTables(long bet, int type) {
        config.tableBet = config.currentBet = bet;
        PreferenceManager.setTypeGame(1);
        return new Intent(RuntimeEnvironment.getApplication(), Playing2.class).putExtra("Type", type);
    }

    /** What PrivateTable ("opentype" 2) saves for a boot, and the menu's Play Now then sends. */
    private Intent fromPlayNow(long boot, int type) {
        config.currentBoot = config.currentBet = boot;
        if (type == 0) PreferenceManager.setValueK2(boot);
        else PreferenceManager.setValueNK2(boot);
        PreferenceManager.setBootTime2(boot);
        PreferenceManager.setTypeGame(0);
        return new Intent(RuntimeEnvironment.getApplication(), Playing2.class).putExtra("Type", type);
    }

    private Playing2 start(Intent intent, String... cards) {
        Playing2.fixedDeck = cards.length > 0 ? new ArrayList<>(Arrays.asList(cards)) : null;
        Playing2 game = Robolectric.buildActivity(Playing2.class, intent).setup().get();
        idle(5000);
        return game;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Robolectric runs view animations without drawing and leaves the ended ones on their views. */
    private static void clearEnded(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) view.clearAnimation();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) clearEnded(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static void shot(android.app.Activity screen, String name) throws Exception {
        View view = screen.getWindow().getDecorView();
        clearEnded(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 360);
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void select(Playing2 game, String... cards) {
        for (String card : cards) game.handCardViews[game.userCards.indexOf(card)].performClick();
    }

    /** A finger down and up on the view, as on a spread the user hits. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(300);
    }

    private static JSONArray result(Playing2 game) throws Exception {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Winner2.class.getName(), next.getComponent().getClassName());
        return new JSONArray(next.getStringExtra(JsonKeys.DATA));
    }

    private static int visible(View[] views) {
        int n = 0;
        for (View v : views) if (v.getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void knockAndNoKnockGamesBootToThePotAndDealFiveEach() throws Exception {
        PreferenceManager.setChips(10000);
        Playing2 game = start(fromTables(500, 0), DECK);
        assertEquals("1,000", game.betButton.getText().toString());
        assertEquals(9500, PreferenceManager.getChips());
        assertEquals(5, game.userCards.size());
        assertEquals(5, game.opponentHand.size());
        assertEquals(5, visible(game.handCardViews));
        assertEquals(5, visible(game.cardViews));
        assertEquals(1, game.discardPile.size());
        assertEquals(5, game.deck.size());
        assertTrue(game.playerTurn);
        assertEquals(View.VISIBLE, game.knockButton.getVisibility());
        shot(game, "playing2-deal");

        Playing2 noKnock = start(fromPlayNow(1000, 1), DECK);
        assertEquals(1, noKnock.roundEndCode);
        assertEquals("2,000", noKnock.betButton.getText().toString());
        assertEquals(8500, PreferenceManager.getChips());
        assertEquals(5, visible(noKnock.handCardViews));
        assertEquals(5, noKnock.opponentHand.size());
        assertEquals(View.GONE, noKnock.knockButton.getVisibility());
    }

    @Test
    public void aFullRoundTheUserDrawsSpreadsHitsAndDiscardsWhileTheComputerPlaysItsTurns() throws Exception {
        PreferenceManager.setChips(10000);
        Playing2 game = start(fromTables(500, 0), DECK);
        game.deckView.performClick();
        idle(500);
        assertEquals("b-1", game.userCards.get(5));
        select(game, "a-2", "b-2", "c-2");
        game.findViewById(R.id.p2_spread_btn).performClick();
        idle(1500);
        assertEquals(Arrays.asList("a-2", "b-2", "c-2"), game.spreads.get(0));
        select(game, "a-13");
        game.findViewById(R.id.p2_discard_btn).performClick();
        // the computer draws d-1, lays its run down and throws d-1 away
        idle(7000);
        assertEquals(Arrays.asList("d-5", "d-6", "d-7"), game.spreads.get(1));
        assertEquals(Arrays.asList("c-11", "c-12"), game.opponentHand);
        assertEquals("d-1", game.discardPile.get(game.discardPile.size() - 1));
        assertTrue(game.playerTurn);
        game.deckView.performClick();
        idle(500);
        select(game, "d-8");
        tap(game.rightCardViews[0]);
        assertEquals(Arrays.asList("d-5", "d-6", "d-7", "d-8"), game.spreads.get(1));
        assertEquals(1, game.turnTracker.getValue());
        shot(game, "playing2-midround");
        select(game, "b-10");
        game.findViewById(R.id.p2_discard_btn).performClick();
        idle(7000);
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
}
