/*
 * Callback for a purchase result. When result.b() is true, it shows a purchase-failed alert.
 * Otherwise, it compares purchase.a() against each productSkus entry, ignoring case.
 */
package com.lantafen.games.tunk;

import utils.PreferenceManager;

final class DashboardPurchaseListener implements com.b.a.d.c {

    private Dashboard dashboard;

    DashboardPurchaseListener(Dashboard d) {
        this.dashboard = d;
    }

    @Override
    public final void a(com.b.a.k result, com.b.a.m purchase) {
        if (result.b()) {
            dashboard.showAlert(false, "" + dashboard.getResources().getString(R.string.There_is_some_problem_purchasing_this_pack), "Purchased Failed", "OK");
        } else {
            // Handle In-App Billing
            for (int i = 0; i < dashboard.productSkus.length; i++) {
                // On a match, the ad-shown flag is set true, the already-purchased alert is shown
                // and setAddShown(false) is stored. For any index other than 0, the purchase is
                // also passed to billingHelper.a with consumeListener, and exceptions from that
                // call are printed.
                if (purchase.a().equalsIgnoreCase(dashboard.productSkus[i])) {
                    PreferenceManager.setAdShown(true);
                    dashboard.showAlert(false, "You have already purchase package. Please Press Restore Button.", "Already Purchased", "OK");
                    PreferenceManager.setAddShown(false);
                    if (i != 0) {
                        try {
                            dashboard.billingHelper.a(purchase, dashboard.consumeListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
