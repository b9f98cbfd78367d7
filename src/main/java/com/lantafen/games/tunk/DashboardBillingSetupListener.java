/*
 * Callback that receives a result object. When result.a() is false, it shows the setup-problem
 * message on the dashboard and stops. Otherwise, it passes the dashboard's purchaseListener to
 * billingHelper.a.
 */
package com.lantafen.games.tunk;

final class DashboardBillingSetupListener implements com.b.a.d.d_2 {

    private Dashboard dashboard;

    DashboardBillingSetupListener(Dashboard d) {
        this.dashboard = d;
    }

    @Override
    public final void a(com.b.a.k result) {
        if (!result.a()) {
            dashboard.showError("Problem setting up in-app billing: " + result);
            return;
        }
        // Any exception from this call is caught and shown as a generic setup error, so it does
        // not reach the callback's caller.
        try {
            dashboard.billingHelper.a(dashboard.purchaseListener);
        } catch (Exception e) {
            dashboard.showError("Problem setting up In-App Billing");
        }
    }

}
