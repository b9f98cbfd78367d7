/*
 * Queries product details through dashboard.billingService.a using the bundle given at
 * construction, and keeps the response bundle in dashboard.skuDetails. It then scans the returned
 * JSON entries for a productId matching priceSkus and copies that entry's price into
 * dashboard.priceText.
 */
package com.lantafen.games.tunk;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

final class DashboardLoadPricesTask implements Runnable {

    private Dashboard dashboard;
    private Bundle bundle;

    DashboardLoadPricesTask(Dashboard d, Bundle pBundle) {
        this.dashboard = d;
        this.bundle = pBundle;
    }

    @Override
    public final void run() {
        try {
            dashboard.skuDetails = dashboard.billingService.a(
                    3,
                    dashboard.getPackageName(),
                    "inapp",
                    bundle
            );
            int response = dashboard.skuDetails.getInt("RESPONSE_CODE");
            // Only a RESPONSE_CODE of 0 is parsed. Any other code leaves priceText unchanged.
            if (response == 0) {
                ArrayList<String> productList = dashboard.skuDetails.getStringArrayList("DETAILS_LIST");
                for (int i = 0; i < productList.size(); i++) {
                    JSONObject details = new JSONObject(productList.get(i).toString());
                    String price = details.getString("price");
                    String product_id = details.getString("productId");
                    // Matching ignores case. Each matching entry overwrites priceText, so when
                    // several match, the last one in DETAILS_LIST wins.
                    for (int j = 0; j < dashboard.priceSkus.length; j++) {
                        if (product_id.equalsIgnoreCase(dashboard.priceSkus[j])) {
                            dashboard.priceText = price;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the query or the JSON parsing is printed, and the task ends
            // quietly.
            e.printStackTrace();
        }
    }

}
