/*
 * Drives the Howtoplay tutorial under Robolectric from the menu, through its intro dialogs, the
 * scripted deal and turns, to the Winner screen, checking hints, hands and views at each step. The
 * helpers build on one another: open follows the Intent the Dashboard starts, dealt taps through
 * both intro dialogs and lets the deal run, and firstTurn plays the user's first draw, spread and
 * discard on top of that. Every tap idles the main looper for a second so the work the click posts
 * can run, and longer idles let the scripted computer turns finish. The controller and screen
 * fields are set by open and shared by all helpers within one test.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static com.lantafen.games.tunk.PlayingTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import utils.JsonKeys;

/** The tutorial, started from the menu, played through its hints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class HowtoplayTest {
    /**
     * Kept so a test can pause, stop, restart and resume the tutorial as Android would while
     * another screen covers it.
     */
    private ActivityController<Howtoplay> controller;
    private Howtoplay screen;

    /**
     * The one-second idle runs the handlers and animations the click posted, so the next assertion
     * sees their result.
     */
    private void tap(View view) {
        view.performClick();
        idle(1000);
    }

    private void tapCard(String card) {
        // Finds the card's position in userCards and taps the view at that index, so userCardViews
        // must be ordered like userCards; a card not held gives -1 and the array access throws.
        tap(screen.userCardViews[screen.userCards.indexOf(card)]);
    }

    private String hint() {
        // A hidden hint reads as an empty string, so stale text left in a hidden view never
        // matches an expected hint.
        return screen.hintText.getVisibility() == View.VISIBLE ? screen.hintText.getText().toString() : "";
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked so that the text of a dialog already dismissed is never read as the current
        // step.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tutorial_message)).getText().toString();
    }

    private void next() {
        // Taps the button of the most recent dialog, which moves the intro on by one dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tutorial_button));
    }

    /** Writes the screen to target/howtoplay-NAME.png. */
    private void shot(String name) throws Exception {
        AppStartTest.shot(screen, "howtoplay-" + name);
    }

    /** The tutorial the menu opened: by itself on a first run, or from its tutorial control. */
    private void open(boolean fromControl) {
        // setup runs the menu through create, start and resume; the idle lets a first run start
        // the tutorial by itself.
        Dashboard menu = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(1000);
        if (fromControl) {
            // Drains every Intent already queued, such as a tutorial the first run started by
            // itself, so the Intent read next is the one the tutorial control starts.
            while (shadowOf(menu).getNextStartedActivity() != null) {
            }
            menu.findViewById(R.id.menu_howtoplay).performClick();
        }
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Howtoplay.class.getName(), intent.getComponent().getClassName());
        // The tutorial is built from the Intent the menu started, so it gets the same extras as in
        // the app.
        controller = Robolectric.buildActivity(Howtoplay.class, intent).setup();
        screen = controller.get();
        idle(500);
    }

    /** Goes through the intro and the deal. */
    private void dealt() {
        open(false);
        // The first tap closes the welcome dialog, the second the dealing dialog; the ten-second
        // idle lets the deal finish.
        next();
        next();
        idle(10000);
    }

    /** The first turn: the new card, the 7s spread, the 4 discarded. */
    private void firstTurn() {
        dealt();
        tap(screen.newButton);
        // Spreads the three 7s with actionButtons[0], then throws d-4 with actionButtons[2], the
        // discard button.
        for (String card : new String[]{"a-7", "b-7", "c-7"}) tapCard(card);
        tap(screen.actionButtons[0]);
        tapCard("d-4");
        tap(screen.actionButtons[2]);
    }

    @Test
    public void introDialogsShowInTurnAndNextDeals() throws Exception {
        open(true);
        assertEquals(screen.getString(R.string.howtoplay_welcome), dialogText());
        next();
        assertTrue(dialogText().startsWith("Five cards are dealt to each player"));
        next();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(10000);
        // Fifteen cards are dealt, five to each of the three seats shown by the left, right and
        // user counts.
        assertEquals(Arrays.asList(15, 5, 5, 5, 37), Arrays.asList(screen.dealtCount, screen.leftCardCount,
                screen.rightCardCount, screen.userCardCount, screen.remainingCards));
        assertEquals(View.VISIBLE, screen.userCardViews[4].getVisibility());
        assertTrue(hint().startsWith("Pick up New card in stock"));
        shot("1-draw");
    }

    @Test
    public void guidesToDrawThenToDiscardAndIgnoresTapsOutOfTurn() throws Exception {
        dealt();
        // Taps before the draw step are ignored: nothing is selected and the face-up draw stays
        // off.
        tapCard("b-9");
        assertTrue(screen.selectedCards.isEmpty());
        assertFalse(screen.faceUpButton.isEnabled());
        tap(screen.newButton);
        // The card the script deals from the stock is c-7, which completes the 7s.
        assertTrue(screen.userCards.contains("c-7"));
        assertEquals(View.VISIBLE, screen.cardArrow.getVisibility());
        assertEquals("Tap here", hint());
        shot("2-spread");
        for (String card : new String[]{"a-7", "b-7", "c-7"}) tapCard(card);
        tap(screen.actionButtons[0]);
        // Five cards plus the drawn c-7 make six; laying the three 7s leaves these three.
        assertEquals(Arrays.asList("d-2", "d-4", "b-9"), screen.userCards);
        assertEquals("Tap here & Discard to one card on pile.", hint());
        shot("3-discard-card");
        // The script wants d-4 thrown, so discarding b-9 is refused and the hand keeps three
        // cards.
        tapCard("b-9");
        tap(screen.actionButtons[2]);
        assertEquals(3, screen.userCards.size());
        // b-9 is tapped again and d-4 chosen; only then do the discard arrow and button come up.
        tapCard("b-9");
        tapCard("d-4");
        assertEquals(View.VISIBLE, screen.discardArrow.getVisibility());
        assertTrue(screen.actionButtons[2].isEnabled());
        shot("4-discard-button");
        tap(screen.actionButtons[2]);
        assertEquals(Arrays.asList("d-2", "b-9"), screen.userCards);
        // Once d-4 is thrown the turn passes to Lucy, and cards tapped during her turn are not
        // selected.
        assertEquals("Lucy is playing…", hint());
        tapCard("b-9");
        assertTrue(screen.selectedCards.isEmpty());
    }

    @Test
    public void computersTakeTheirScriptedTurns() throws Exception {
        firstTurn();
        shot("5-computer");
        // Twenty seconds let both scripted computer turns play out before the checks.
        idle(20000);
        // Lucy took the 4 to lay her run and threw the queen; Ravi drew, laid his 9s, hit the run.
        assertEquals(Arrays.asList("d-3", "d-4", "d-5", "d-6"), screen.leftHitSpread);
        assertEquals(Arrays.asList("a-9", "c-9", "d-9"), screen.rightHitSpread);
        assertEquals(Arrays.asList("c-1", "b-8"), screen.leftPlayerCards);
        assertEquals(Arrays.asList("a-2"), screen.rightPlayerCards);
        assertEquals(Arrays.asList("a-12", "c-13"), screen.discardPile);
        // Four card views on Lucy's side, one for each card of the run she laid.
        assertEquals(4, screen.leftCardLayout.getChildCount());
        assertEquals("Pick up New or Face Up card in stock...", hint());
        // The face-up arrow shows because the pile now offers c-13 as well as the stock.
        assertEquals(View.VISIBLE, screen.faceUpArrow.getVisibility());
        shot("6-second-draw");
    }

    @Test
    public void userLaysASpreadAndHitsWhenAskedAndAnIllegalHitIsRefused() throws Exception {
        firstTurn();
        assertEquals(Arrays.asList("a-7", "b-7", "c-7"), screen.stackCards);
        // One view on the user's card stack for each of the three 7s laid.
        assertEquals(3, screen.cardStackLayout.getChildCount());
        idle(20000);
        // Taking c-13 from the pile gives the hand d-2, b-9 and c-13.
        tap(screen.faceUpButton);
        assertEquals(Arrays.asList("d-2", "b-9", "c-13"), screen.userCards);
        assertEquals(screen.getString(R.string.howtoplay_hit_left), hint());
        shot("7-hit-left");
        tapCard("b-9");
        // b-9 cannot hit Lucy's run of diamonds, so the run stays at four cards and the hand at
        // three.
        tap(screen.leftSpreadViews[0]);
        assertEquals(4, screen.leftHitSpread.size());
        assertEquals(3, screen.userCards.size());
        tapCard("b-9");
        // d-2 fits below d-3 in Lucy's run, so the left layout grows from four to five views.
        tapCard("d-2");
        tap(screen.leftSpreadViews[0]);
        assertEquals(5, screen.leftCardLayout.getChildCount());
        assertEquals(screen.getString(R.string.howtoplay_hit_right), hint());
        shot("8-hit-right");
        tapCard("b-9");
        tap(screen.rightSpreadViews[0]);
        // b-9 joins Ravi's three 9s at the end, leaving only c-13 in hand.
        assertEquals(Arrays.asList("a-9", "c-9", "d-9", "b-9"), screen.rightHitSpread);
        assertEquals(Arrays.asList("c-13"), screen.userCards);
        assertEquals("Tap here & Discard to one card on pile.", hint());
        shot("9-last-discard");
    }

    @Test
    public void roundEndsOnWinnerWithTheResult() throws Exception {
        firstTurn();
        idle(20000);
        tap(screen.newButton);
        // After the new card, d-2 hits Lucy's run and b-9 Ravi's 9s; throwing b-11 then empties
        // the hand.
        for (String card : new String[]{"d-2", "b-9"}) {
            tapCard(card);
            tap((card.equals("d-2") ? screen.leftSpreadViews : screen.rightSpreadViews)[0]);
        }
        tapCard("b-11");
        tap(screen.actionButtons[2]);
        assertEquals(screen.getString(R.string.howtoplay_out), hint());
        shot("10-out");
        // Two seconds let the tutorial start Winner after the out.
        idle(2000);
        Intent winner = shadowOf(screen).getNextStartedActivity();
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        // The first entry is the user, who won by going out; the scores 9 and 2 equal what the
        // computers still hold, c-1 and b-8 for 1 + 8 and a-2 for 2.
        JSONArray result = new JSONArray(winner.getStringExtra(JsonKeys.RESULT));
        assertTrue(result.getJSONObject(0).getBoolean(JsonKeys.WON));
        assertEquals(1, result.getJSONObject(0).getInt("tonkingOUT"));
        assertEquals(9, result.getJSONObject(1).getInt(JsonKeys.SCORE));
        assertEquals(2, result.getJSONObject(2).getInt(JsonKeys.SCORE));
        assertTrue(screen.isFinishing());
        // Besides finishing the activity, the tutorial sets this static flag once the round ends.
        assertTrue(Howtoplay.isFinished);
        // Winner shows the win; continue closes it onto the menu below, exit opens the menu.
        Winner winnerScreen = Robolectric.buildActivity(Winner.class, winner).setup().get();
        idle(500);
        assertEquals("You Won", ((TextView) winnerScreen.findViewById(R.id.activity_wt_ctitle)).getText().toString());
        assertEquals(View.VISIBLE, winnerScreen.findViewById(R.id.tonk).getVisibility());
        AppStartTest.shot(winnerScreen, "howtoplay-11-winner");
        tap(winnerScreen.findViewById(R.id.continue_game));
        assertTrue(winnerScreen.isFinishing());
        // Continue finished the first Winner, so a fresh one is built from the same Intent to try
        // exit.
        winnerScreen = Robolectric.buildActivity(Winner.class, winner).setup().get();
        tap(winnerScreen.findViewById(R.id.exit_game));
        assertEquals(Dashboard.class.getName(), shadowOf(winnerScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSeatTapOpensTheComputerPlayersProfileAndBackReturnsToTheStep() {
        dealt();
        String step = hint();
        tap(screen.leftPlayerInfo);
        // Pausing and stopping the tutorial mirrors Android covering it with the profile screen.
        controller.pause().stop();
        // The profile is built from the Intent the seat tap started, so it shows Lucy's details.
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Lucy", profile.nameText.getText().toString());
        assertEquals("Chips: 200,000", ((TextView) profile.findViewById(R.id.profile_chips)).getText().toString());
        // A computer player's profile offers no editing, so its edit icon is gone.
        assertEquals(View.GONE, profile.editIcon.getVisibility());
        tap(profile.findViewById(R.id.profile_back));
        assertTrue(profile.isFinishing());
        // Back on the tutorial, the step and its hint are the ones shown before the profile, and
        // the draw still works.
        controller.restart().resume();
        assertEquals(step, hint());
        tap(screen.newButton);
        assertTrue(screen.userCards.contains("c-7"));
    }

    @Test
    public void backOffersToLeaveAndLeaveClosesTheTutorial() {
        dealt();
        // Back raises an overlay with stay and leave; stay hides it, and a second back followed by
        // leave finishes the tutorial.
        screen.onBackPressed();
        tap(screen.findViewById(R.id.stay_button));
        assertEquals(View.GONE, screen.overlayView.getVisibility());
        screen.onBackPressed();
        tap(screen.findViewById(R.id.leave_button));
        assertTrue(screen.isFinishing());
    }
}
