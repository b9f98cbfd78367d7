// Stand-in for the in-app billing helper (sample code that no package here serves), under its readable name with the
// obfuscated a(...) overloads the app also calls. It binds the store's billing service (the stand-in
// com.android.vending.billing.InAppBillingService) and asks it; the purchase is answered at once, with no store screen.
package com.billing.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.b.a.d;
import com.b.a.k;
import com.b.a.l;
import com.b.a.m;
import com.play.billing.service.BillingService;

import org.json.JSONException;

public class BillingHelper {
    public interface ConsumeListener {
        void a(k result);
    }

    public interface InventoryListener {
        void a(k result, l inventory);
    }

    public interface PurchaseListener {
        void a(k result, m purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(BillingResult result);
    }

    private static final String[] RESPONSES = {"OK", "Not paid", "Service unavailable", "Billing unavailable",
            "Item unavailable", "Developer error", "Error", "Item already owned", "Item not owned"};

    private final Context context;
    private BillingService service;
    private ServiceConnection connection;
    private boolean debug;

    /** The key checks the store's signatures; the stand-in store signs nothing, so it is not used. */
    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context;
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    private static BillingResult result(int response) {
        return new BillingResult(response, response >= 0 && response < RESPONSES.length ? RESPONSES[response] : "Error");
    }

    private void checkSetup() {
        if (service == null) {
            throw new IllegalStateException("Billing helper is not set up");
        }
    }

    /** Binds the billing service, then tells the listener whether it supports in-app purchases. */
    public void startSetup(final d.d_2 listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response = 3;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(3, context.getPackageName(), "inapp");
                    }
                } catch (RemoteException e) {
                    response = 6;
                }
                if (debug) {
                    Log.d("BillingHelper", "setup: " + result(response));
                }
                listener.a(result(response));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.a(result(3));
        }
    }

    /** Buys the sku; the listener gets the result and, when it was paid, the purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) {
        checkSetup();
        BillingResult result;
        m purchase = null;
        try {
            Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", "");
            result = result(buy.getInt("RESPONSE_CODE"));
            if (result.isSuccess()) {
                purchase = new m(buy.getString("INAPP_PURCHASE_DATA"));
            }
        } catch (RemoteException | JSONException e) {
            result = result(6);
        }
        if (debug) {
            Log.d("BillingHelper", "purchase of " + sku + ": " + result);
        }
        listener.a(result, purchase);
    }

    public void a(Activity activity, String sku, int requestCode, PurchaseListener listener) {
        launchPurchaseFlow(activity, sku, requestCode, listener);
    }

    private Inventory queryInventory(Inventory inventory) {
        checkSetup();
        try {
            Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
            if (owned.getInt("RESPONSE_CODE") == 0) {
                inventory.addAll(owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
            }
            return inventory;
        } catch (RemoteException | JSONException e) {
            return null;
        }
    }

    /** Asks which purchases are owned. */
    public void a(InventoryListener listener) {
        Inventory inventory = queryInventory(new Inventory());
        listener.a(result(inventory == null ? 6 : 0), inventory);
    }

    public void a(com.billing.util.listener.InventoryListener listener) {
        Inventory inventory = queryInventory(new Inventory());
        listener.onInventoryQueried(result(inventory == null ? 6 : 0), inventory);
    }

    private BillingResult consume(m purchase) {
        checkSetup();
        try {
            return result(service.consumePurchase(3, context.getPackageName(), purchase.getToken()));
        } catch (RemoteException e) {
            return result(6);
        }
    }

    /** Uses the purchase up, so it can be bought again. */
    public void a(m purchase, ConsumeListener listener) {
        listener.a(consume(purchase));
    }

    public void a(m purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(consume(purchase));
    }

    /** An owned purchase found again (restore): it is used up like a fresh one. */
    public void handlePurchase(m purchase, String developerPayload) {
        BillingResult result = consume(purchase);
        if (debug) {
            Log.d("BillingHelper", "consumed " + purchase.a() + ": " + result);
        }
    }

    /** The stand-in starts no store screen, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        service = null;
    }
}
