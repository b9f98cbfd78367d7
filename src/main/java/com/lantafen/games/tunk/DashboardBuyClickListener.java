/*
 * Click handler for a buy button on the dashboard. It plays the click sound, checks the network,
 * then checks two stored purchase flags, and only after that starts a purchase through
 * billingHelper. Alerts cover the offline case and the already-purchased case.
 */
package com.lantafen.games.tunk;

import android.view.View;

import utils.PreferenceManager;

final class DashboardBuyClickListener implements View.OnClickListener {

    private Dashboard dashboard;

    DashboardBuyClickListener(Dashboard d) {
        this.dashboard = d;
    }

    @Override
    public final void onClick(View view) {
        dashboard.soundEffects.playButtonClick();
        if (PreferenceManager.isNetworkConnected()) {
            try {
                // If either stored flag is true, no new purchase starts and the user is pointed to
                // restore. Both checks show the same alert.
                if (PreferenceManager.isAdShown()) {
                    dashboard.showAlert(false, "You have already purchase package. Please Press Restore Button.", "Already Purchased", "OK");
                    return;
                }
                if (PreferenceManager.isAdInventShown()) {
                    dashboard.showAlert(false, "You have already purchase package. Please Press Restore Button.", "Already Purchased", "OK");
                    return;
                }
                // Both billingHelper and purchasePayload must be set, or the click does nothing
                // beyond the sound. For each non-empty entry in productSkus, billingHelper.a is
                // called with productSkus[0], request code 10001 and the payload.
                if (dashboard.billingHelper != null) {
                    if (dashboard.purchasePayload != null) {
                        for (String product : dashboard.productSkus) {
                            if (product.length() > 0) {
                                dashboard.billingHelper.a(dashboard, dashboard.productSkus[0], 10001, dashboard.purchasePayload);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the billing call are printed and swallowed, so the button stays
                // usable afterwards.
                e.printStackTrace();
            }
        } else {
            dashboard.showAlert(false, "No network is available. Please check your network connections..", "No Internet Available", "OK");
        }
    }
}
