/*
 * Receives the result of a billing consume call and shows an error on the dashboard only when it
 * failed; success does nothing.
 */
package com.lantafen.games.tunk;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;

class DiscardConsumeListener implements BillingHelper.OnConsumeFinishedListener {
    private Dashboard dashboard;
    DiscardConsumeListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onConsumeFinished(BillingResult result) {

        if (!result.isSuccess()) {
            // The message is the localized error string, a colon, and the result's text form.
            dashboard.showMessage(dashboard.getResources().getString(R.string.ErrorConsuming) + ": " + result);
        }
    }
}
