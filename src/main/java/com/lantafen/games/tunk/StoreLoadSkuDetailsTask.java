/*
 * Requests product details through store.logger.a with the given bundle and keeps the response in
 * store.extras. When RESPONSE_CODE is 0, it reads the price and productId from each JSON entry in
 * DETAILS_LIST and matches the productId against store.skus, ignoring case.
 */
package com.lantafen.games.tunk;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.PreferenceManager;

final class StoreLoadSkuDetailsTask implements Runnable {

    private Store store;
    private Bundle bundle;

    StoreLoadSkuDetailsTask(Store s, Bundle b) {
        this.store = s;
        this.bundle = b;
    }

    @Override
    public final void run() {
        try {
            store.extras = store.logger.a(
                    4,
                    store.getPackageName(),
                    "inapp",
                    bundle
            );
            int result = store.extras.getInt("RESPONSE_CODE");
            com.lantafen.games.DebugLog.log(">>> Response " + result);
            if (result == 0) {
                ArrayList<String> productList = store.extras.getStringArrayList("DETAILS_LIST");
                for (int i = 0; i < productList.size(); i++) {
                    JSONObject object = new JSONObject(productList.get(i).toString());
                    String price = object.getString("price");
                    String product_id = object.getString("productId");

                    // Index j ties skus, priceLabels and buyButtons together, so both other arrays
                    // must be at least as long as skus. For example, a match at skus[2] writes
                    // priceLabels[2] and sets the text of buyButtons[2].
                    for (int j = 0; j < store.skus.length; j++) {
                        if (product_id.equalsIgnoreCase(store.skus[j])) {
                            com.lantafen.games.DebugLog.log(">>> " + j + " >>> " + price);
                            store.priceLabels[j] = price;
                            // Offline, the price is still recorded in priceLabels, but the button
                            // text is left as it was.
                            if (PreferenceManager.isNetworkConnected()) {
                                store.buyButtons[j].setText("" + store.priceLabels[j]);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failed call or malformed JSON is printed and ends the task, leaving any later
            // entries unprocessed.
            e.printStackTrace();
        }
    }

}
