/*
 * Drives the chip store and the menu's package, remove-ads and restore buttons through
 * InAppBillingService, which is bound in place of the store app's billing service. Each test first
 * binds a service through bindBillingTo. The base class ends every buy not paid, while Paid takes
 * payment and lets the test look at what is still owned. The helpers open the menu with today's
 * bonus already collected, follow the intent a screen started into Store, and flush the main
 * looper so dialogs and chip counts settle before the assertions read them.
 */
package com.lantafen.games.tunk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;

import utils.AppConfig;
import utils.PreferenceManager;

/** The chip store through the billing stand-in: it answers unpaid; a test alone makes it paid (Paid below). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StoreTest {
    /** The stand-in store service, made to take the payment: only this test code can do it. */
    public static class Paid extends InAppBillingService {
        @Override
        protected boolean pay(String sku) {
            // Accepting every sku makes getBuyIntent record the purchase in owned and answer OK; a
            // sku that is already owned is still refused with response 7.
            return true;
        }

        /**
         * Empty means the app consumed each purchase it made, as it must for chip packs; a kept
         * package leaves an entry here.
         */
        boolean ownsNothing() {
            return owned.isEmpty();
        }
    }

    /** The app's bind intent of the billing service answers with the given stand-in (Robolectric binds nothing itself). */
    static <T extends InAppBillingService> T bindBillingTo(Class<T> service) {
        // Runs AsyncTask work on the calling thread, so anything the app hands to AsyncTask
        // finishes before the test's next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The action and package must match what BillingHelper binds with, or bindService would
        // not be answered with this binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        T standIn = Robolectric.setupService(service);
        // Robolectric now answers bindService for this intent with the binder from onBind, so the
        // returned instance is the one whose owned map the test later inspects.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(RuntimeEnvironment.getApplication(), service), standIn.onBind(bind));
        PreferenceManager.setWidthM(1280);
        PreferenceManager.setHeightM(720);
        AppConfig.getInstance().chips = PreferenceManager.getChips(); // as Splash does
        return standIn;
    }

    @Before
    public void setUp() {
        // Every test starts with the service that takes no payment; tests that need payment call
        // bindBillingTo again with Paid, which registers a new binder for the same intent.
        bindBillingTo(InAppBillingService.class);
    }

    static void idle() {
        // Runs only the messages already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText(int id) {
        // Reads a text view of the most recent dialog; if no dialog was shown or the id is absent,
        // the call throws instead of failing an assertion.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** A returning player on the menu whose bonus of today is collected, so the menu stays in front. */
    static Dashboard menu() {
        PreferenceManager.setMusicEnabled(false);
        PreferenceManager.setBonusDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Dashboard menu = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        return menu;
    }

    static Store openStore(Activity from) {
        // getNextStartedActivity also removes the intent from the queue, so each call consumes one
        // start; the assertion catches a click that opened something other than Store.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Store.class.getName(), intent.getComponent().getClassName());
        Store store = Robolectric.buildActivity(Store.class, intent).setup().get();
        idle();
        return store;
    }

    /** Tables, its first table tapped without the chips for it: "Buy Chips" opens the store. */
    static Store storeFromTables() {
        // 999 chips are too few for the first table, so tapping it offers Buy Chips instead of
        // seating the player.
        PreferenceManager.setChips(999);
        Tables tables = Robolectric.buildActivity(Tables.class).setup().get();
        // Lets one second of posted work run so the grid has its items before one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((GridView) tables.findViewById(R.id.activity_table_list)).performItemClick(null, 0, 0);
        tables.dialog.findViewById(R.id.dialog_btn1).performClick();
        return openStore(tables);
    }

    @Test
    public void theStoreListsFourPacksAndANewUsersPurchaseEndsNotPaid() throws Exception {
        Dashboard menu = menu();
        menu.findViewById(R.id.menu_store).performClick();
        Store store = openStore(menu);
        // The packs are listed largest first, and each chip text is paired by index with its buy
        // button's price.
        String[] chips = {"750,000", "250,000", "100,000", "25,000"};
        String[] prices = {"$9.99", "$4.99", "$2.99", "$0.99"};
        int[] chipTexts = {R.id.text_chips1, R.id.text_chips2, R.id.text_chips3, R.id.text_chips4};
        for (int i = 0; i < 4; i++) {
            assertEquals(chips[i], ((TextView) store.findViewById(chipTexts[i])).getText().toString());
            assertEquals(prices[i], store.buyButtons[i].getText().toString());
        }
        AppStartTest.shot(store, "store");
        // The cheapest pack: the service refuses payment, so the failure dialog shows and the
        // starting 10,000 chips stay the same, both in preferences and on the menu behind the
        // store.
        store.buyButtons[3].performClick();
        idle();
        assertEquals("Purchased Failed", dialogText(R.id.dialog_title));
        assertEquals(10000, PreferenceManager.getChips());
        assertEquals("10,000", menu.chipsText.getText().toString());
    }

    @Test
    public void aPaidPackAddsItsChipsTheMenuShowsThemAndThePurchaseIsConsumed() {
        Paid billing = bindBillingTo(Paid.class);
        Dashboard menu = menu();
        menu.findViewById(R.id.menu_store).performClick();
        // Index 2 is the 100,000 pack: 10,000 starting chips plus 100,000 gives the 110,000
        // checked below.
        openStore(menu).buyButtons[2].performClick();
        idle();
        assertEquals("Purchase Successful", dialogText(R.id.dialog_title));
        assertEquals(110000, PreferenceManager.getChips());
        assertEquals("110,000", menu.chipsText.getText().toString());
        // The chips pack must have been consumed, so the same pack can be bought again.
        assertTrue(billing.ownsNothing());
    }

    @Test
    public void packageAndRemoveAdsFromTheMenuEndNotPaidAndRestoreFindsNothingOwned() {
        Dashboard menu = menu();
        // Both one-off purchases fail the same way when unpaid; each failure dialog is dismissed
        // so it does not stay over the menu for the next click.
        for (int button : new int[]{R.id.menu_buy_package, R.id.menu_remove_ads}) {
            menu.findViewById(button).performClick();
            assertEquals("Purchased Failed", dialogText(R.id.dialog_title));
            ShadowDialog.getLatestDialog().dismiss();
        }
        menu.findViewById(R.id.menu_restore).performClick();
        // With nothing owned, restore must leave both ad flags false.
        assertFalse(PreferenceManager.isAdShown());
        assertFalse(PreferenceManager.isAdInventShown());
    }

    @Test
    public void closingTheStoreReturnsToTheScreenThatOpenedIt() {
        // A landscape size that closing the store must leave unchanged, as checked at the end.
        AppConfig.getInstance().screenWidth = 1280;
        AppConfig.getInstance().screenHeight = 720;
        Dashboard menu = menu();
        menu.findViewById(R.id.menu_store).performClick();
        // There are two routes into the store, from the menu and from Tables through Buy Chips.
        // Closing either must only finish the store and start nothing, which hands control back to
        // the screen beneath it.
        for (Store store : new Store[]{openStore(menu), storeFromTables()}) {
            store.findViewById(R.id.image_close).performClick();
            assertTrue(store.isFinishing());
            assertNull(shadowOf(store).getNextStartedActivity());
        }
        assertFalse(menu.isFinishing());
        assertEquals(1280, AppConfig.getInstance().screenWidth); // the other screens' landscape size
    }

    @Test
    public void aPaidPackageIsKeptRestoredAndNotSoldTwice() {
        Paid billing = bindBillingTo(Paid.class);
        Dashboard menu = menu();
        // With Paid, buying the package sets the first ad flag, and unlike a chips pack the
        // purchase stays owned.
        menu.findViewById(R.id.menu_buy_package).performClick();
        assertTrue(PreferenceManager.isAdShown());
        assertFalse(billing.ownsNothing());
        // Restore finds the owned package and sets the second flag.
        menu.findViewById(R.id.menu_restore).performClick();
        assertTrue(PreferenceManager.isAdInventShown());
        ShadowDialog.getLatestDialog().dismiss();
        // After the package, remove-ads must be refused as already purchased instead of being
        // charged again.
        menu.findViewById(R.id.menu_remove_ads).performClick();
        assertEquals("Already Purchased", dialogText(R.id.dialog_title));
    }

    @Test
    public void withoutABillingServiceTheStoreSaysSoAndSellsNothing() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // With no binder behind the bind intent the helper gets no billing service and reports
        // billing as unavailable, which the store shows as a setup problem.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, null, null);
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        idle();
        assertEquals("Problem setting up in-app billing", dialogText(R.id.dialog_message));
        // A buy click must then change nothing: the chips stay at 10,000.
        store.buyButtons[0].performClick();
        assertEquals(10000, PreferenceManager.getChips());
    }

}
