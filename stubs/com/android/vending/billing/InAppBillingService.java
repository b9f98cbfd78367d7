// Stand-in for the app store's billing service, which cannot be had here: the service the app binds with the action
// com.android.vending.billing.InAppBillingService.BIND and asks through IInAppBillingService / com.a.a.a.a_2.
// It sells nothing: billing is supported, nothing is owned, price look-ups give no details, every buy ends not paid.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService extends Service {
    /** Owned purchases: sku -> the purchase data (JSON) the store handed back. */
    protected final Map<String, String> owned = new LinkedHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new StoreBinder();
    }

    /** Takes the payment for the sku: this stand-in takes none, so no buy is paid. */
    protected boolean pay(String sku) {
        return false;
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    /** The calls, answered from the owned purchases. */
    final class StoreBinder extends IInAppBillingService.Stub implements com.a.a.a.a_2 {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle a(int apiVersion, String packageName, String type, Bundle skus) {
            // The stand-in has no price list: no sku gets details.
            Bundle bundle = answer(0);
            bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            if (owned.containsKey(sku)) {
                return answer(7);
            }
            if (!pay(sku)) {
                return answer(1);
            }
            try {
                String data = new JSONObject().put("packageName", packageName).put("productId", sku)
                        .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", 0)
                        .put("developerPayload", payload).toString();
                owned.put(sku, data);
                Bundle bundle = answer(0);
                bundle.putString("INAPP_PURCHASE_DATA", data);
                return bundle;
            } catch (JSONException e) {
                return answer(6);
            }
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = answer(0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned.keySet()));
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            for (Map.Entry<String, String> purchase : owned.entrySet()) {
                try {
                    if (new JSONObject(purchase.getValue()).getString("purchaseToken").equals(purchaseToken)) {
                        owned.remove(purchase.getKey());
                        return 0;
                    }
                } catch (JSONException e) {
                    return 6;
                }
            }
            return 8;
        }
    }
}
